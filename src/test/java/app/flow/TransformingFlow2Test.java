package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** The flow's sort helper orders booleans by the key its selector gives. */
public class TransformingFlow2Test {
    @Test
    public void sortsBooleansBySelectorKey() {
        Object sorted = TransformingFlow2.Companion.invoke(6, new boolean[] {true, false, true},
            (kotlin.jvm.functions.Function1<Object, Object>) b -> (Boolean) b ? 0 : 1);
        System.out.println("sorted by key " + sorted);
        assertEquals(Arrays.asList(true, true, false), sorted);
    }
}
