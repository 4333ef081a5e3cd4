package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import org.junit.Test;

public class IntRangeIteratorTest {
    /** A stepped progression's iterator gives each step up to the last value. */
    @Test
    public void iteratesTheProgressionByItsStep() {
        IntRangeIterator it = new IntRangeIterator(1, 7, 3);
        List<Integer> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.nextInt());
        System.out.println("IntRangeIterator gave " + seen);
        assertEquals(Arrays.asList(1, 4, 7), seen);
    }

    /** The flat-map helper hands on the items of each element's transformed sequence (TransformedSequence). */
    @Test
    public void flatMapFlattensTheTransformedSequences() {
        Sequence<?> flat = (Sequence<?>) IntRangeIterator.dispatch(6,
            SequencesKt.sequenceOf("ab", "", "c"), (kotlin.jvm.functions.Function1<Object, Object>) s -> StringsKt.asSequence((CharSequence) s));
        List<?> items = SequencesKt.toList(flat);
        System.out.println("flat-mapped " + items);
        assertEquals(Arrays.asList('a', 'b', 'c'), items);
    }
}
