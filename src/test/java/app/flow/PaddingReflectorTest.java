package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

// PaddingReflector checks a block's padding (its last byte counts the padding bytes, which all repeat it)
// and gives the data length before it; padding stops at the validator class looked up by a hidden name.
public class PaddingReflectorTest {
    @Test
    public void checksPaddingAndStopsAtTheHiddenValidator() {
        PaddingReflector padding = new PaddingReflector();
        assertEquals(2, padding.checkPadding(new byte[] {7, 7, 3, 3, 3}));
        assertThrows(IllegalArgumentException.class, () -> padding.checkPadding(new byte[] {7, 7, 3, 9, 3}));
        assertThrows(ClassNotFoundException.class, () -> padding.padReflect(new byte[] {7, 7}, 2, 4));
    }
}
