package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.NoSuchElementException;
import org.junit.Test;

// MixHashB iterates over its longs in order and then has no next one.
public class MixHashBTest {
    @Test
    public void iteratesItsLongs() {
        MixHashB it = new MixHashB(new long[] {7L, -3L});
        assertEquals(7L, it.nextLong());
        assertEquals(-3L, it.nextLong());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::nextLong);
    }
}
