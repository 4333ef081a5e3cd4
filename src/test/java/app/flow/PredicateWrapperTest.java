package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** Sorting by a selector, descending: PredicateWrapper orders, SourceTimeMark's sort applies it. */
public class PredicateWrapperTest {
    @Test
    public void sortsByDescendingSelector() {
        Object sorted = PredicateWrapper.dispatchStatic(2, new long[] {3, 10, 7},
            (kotlin.jvm.functions.Function1<Object, Comparable<?>>) v -> (Long) v % 5);
        System.out.println("sorted by descending value mod 5: " + sorted);
        assertEquals(Arrays.asList(3L, 7L, 10L), sorted);
    }
}
