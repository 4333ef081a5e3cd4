package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

// FilteredSequence drops the first element equal to its marker and keeps the rest.
public class FilteredSequenceTest {
    @Test
    public void dropsFirstMarkerOnly() {
        FilteredSequence sequence = new FilteredSequence(SequencesKt.sequenceOf(1, 2, 1, 3), 1);
        List<Object> out = new ArrayList<>();
        for (Iterator<Object> it = sequence.iterator(); it.hasNext(); ) out.add(it.next());
        assertEquals(Arrays.asList(2, 1, 3), out);
    }
}
