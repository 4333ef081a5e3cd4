package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

public class IndexedIteratorTest {
    /** A slice's iterator skips to the start and stops at the end. */
    @Test
    public void iteratesTheSlice() {
        IndexedIterator it = new IndexedIterator(new SlicedSequence<>(SequencesKt.sequenceOf(1, 2, 3, 4), 1, 3));
        List<Object> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        System.out.println("slice gave " + seen);
        assertEquals(Arrays.asList(2, 3), seen);
    }

    /** The first-match helper collects a flow until the predicate accepts a value, then aborts. */
    @Test
    public void firstMatchAbortsAtTheFirstAcceptedValue() throws Exception {
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            IndexedIterator.dispatchStatic(6, FlowKt.flowOf(1, 4, 6), (kotlin.jvm.functions.Function2<Object, Object, Object>) (v, c) -> (Integer) v > 3, cont));
        System.out.println("first match " + first);
        assertEquals(4, first);
    }
}
