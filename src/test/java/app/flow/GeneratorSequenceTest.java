package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

// GeneratorSequence yields its seed and then each next value until the next function gives null.
public class GeneratorSequenceTest {
    @Test
    public void generatesUntilNull() {
        GeneratorSequence sequence = new GeneratorSequence(() -> 1, x -> (Integer) x < 4 ? (Integer) x + 1 : null);
        List<Object> out = new ArrayList<>();
        for (Iterator<Object> it = sequence.iterator(); it.hasNext(); ) out.add(it.next());
        assertEquals(Arrays.asList(1, 2, 3, 4), out);
    }
}
