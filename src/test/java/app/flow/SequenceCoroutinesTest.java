package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import org.junit.Test;

/** Sequences whose elements a suspending builder block yields, run through the stdlib's sequence builder. */
public class SequenceCoroutinesTest {
    @Test
    public void regexSplitSequenceYieldsThePiecesBetweenMatches() {
        assertEquals(Arrays.asList("a", "b", "", "c"),
            SequencesKt.toList(SequencesKt.sequence(new RegexSplitSequence(new Regex(",\\s*"), "a, b,,c", 0, null))));
        assertEquals(Arrays.asList("a", "b,,c"),
            SequencesKt.toList(SequencesKt.sequence(new RegexSplitSequence(new Regex(",\\s*"), "a, b,,c", 2, null))));
    }

    @Test
    public void sequenceBuilderCoroutineYieldsEachRunningFold() {
        assertEquals(Arrays.asList(10, 11, 13, 16),
            SequencesKt.toList(SequencesKt.sequence(new SequenceBuilderCoroutine(10,
                CollectionsKt.asSequence(Arrays.asList(1, 2, 3)),
                (acc, e) -> (Integer) acc + (Integer) e, null))));
    }

    @Test
    public void runningReduceCoroutineYieldsEachIndexedRunningReduce() {
        assertEquals(Arrays.asList(1, 3, 6, 10),
            SequencesKt.toList(SequencesKt.sequence(new RunningReduceCoroutine(
                CollectionsKt.asSequence(Arrays.<Object>asList(1, 2, 3, 4)),
                (index, acc, e) -> (Integer) acc + (Integer) e, null))));
        assertEquals(Arrays.asList("a", "a1b", "a1b2c"),
            SequencesKt.toList(SequencesKt.sequence(new RunningReduceCoroutine(
                CollectionsKt.asSequence(Arrays.<Object>asList("a", "b", "c")),
                (index, acc, e) -> "" + acc + index + e, null))));
    }
}
