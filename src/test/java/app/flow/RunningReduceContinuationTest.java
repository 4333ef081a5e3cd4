package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

/** The sequence-builder coroutine behind runningReduce: the first element, then each running accumulation. */
public class RunningReduceContinuationTest {
    @Test
    public void yieldsTheFirstElementThenEachRunningReduction() {
        assertEquals(Arrays.asList(1, 3, 6, 10),
            SequencesKt.toList(SequencesKt.sequence(new RunningReduceContinuation(
                CollectionsKt.asSequence(Arrays.asList(1, 2, 3, 4)),
                (acc, e) -> (Integer) acc + (Integer) e, null))));
        assertEquals(Collections.emptyList(),
            SequencesKt.toList(SequencesKt.sequence(new RunningReduceContinuation(
                CollectionsKt.asSequence(Collections.emptyList()),
                (acc, e) -> acc, null))));
    }
}
