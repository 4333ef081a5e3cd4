package app.flow;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class SequencesTest {
    static <T> List<T> list(Sequence<T> sequence) {
        return SequencesKt.toList(sequence);
    }

    @Test
    public void transformingSequenceMapsEachElement() {
        Sequence<Object> words = CollectionsKt.asSequence(Arrays.<Object>asList("a", "bb", "ccc"));
        assertEquals(Arrays.asList(1, 2, 3), list(new TransformingSequence(words, w -> ((String) w).length())));
    }

    @Test
    public void subtractingSequenceLeavesOutTheExcludedElements() {
        Sequence<Object> numbers = CollectionsKt.asSequence(Arrays.<Object>asList(1, 2, 3, 4, 5, 2));
        assertEquals(Arrays.asList(1, 3, 5), list(new SubtractingSequence(Arrays.asList(2, 4), numbers)));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 2), list(new SubtractingSequence(Arrays.asList(), numbers)));
    }

    @Test
    public void slicedSequenceKeepsItsRangeAndNarrowsOnDropAndTake() {
        Sequence<Integer> numbers = CollectionsKt.asSequence(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
        SlicedSequence<Integer> slice = new SlicedSequence<>(numbers, 2, 5);
        assertEquals(Arrays.asList(2, 3, 4), list(slice));
        assertEquals(Arrays.asList(3, 4), list(slice.drop(1)));
        assertEquals(Arrays.asList(2, 3), list(slice.take(2)));
    }

    @Test
    public void lineSequenceReadsTheLinesOfAReader() {
        BufferedReader reader = new BufferedReader(new StringReader("first\nsecond\n\nfourth"));
        assertEquals(Arrays.asList("first", "second", "", "fourth"), list(new LineSequence(reader)));
    }
}
