package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.IndexedValue;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class IndexedIterator2Test {
    /** Each element comes with its index. */
    @Test
    public void pairsElementsWithTheirIndex() {
        IndexedIterator2<String> it = new IndexedIterator2<>(new IndexedSequence<>(SequencesKt.sequenceOf("x", "y")));
        List<Object> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        System.out.println("indexed " + seen);
        assertEquals(Arrays.asList(new IndexedValue<>(0, "x"), new IndexedValue<>(1, "y")), seen);
    }

    /** Splitting on one string delimiter stops at the limit, the rest in the last piece. */
    @Test
    public void splitsOnAStringUpToTheLimit() {
        List<String> parts = IndexedIterator2.splitDispatch("a--B--c", new String[] {"--"}, false, 2);
        System.out.println("split " + parts);
        assertEquals(Arrays.asList("a", "B--c"), parts);
    }
}
