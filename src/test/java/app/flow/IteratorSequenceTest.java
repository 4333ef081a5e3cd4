package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

/** An iterator seen as a sequence gives the iterator's elements. */
public class IteratorSequenceTest {
    @Test
    public void givesTheIteratorsElements() {
        IteratorSequence<String> seq = new IteratorSequence<>(Arrays.asList("p", "q").iterator());
        Object items = SequencesKt.toList(seq);
        System.out.println("IteratorSequence gave " + items);
        assertEquals(Arrays.asList("p", "q"), items);
    }
}
