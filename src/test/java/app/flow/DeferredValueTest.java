package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

// DeferredValue computes its value once, on first read.
public class DeferredValueTest {
    @Test
    public void computesOnce() {
        AtomicInteger calls = new AtomicInteger();
        DeferredValue<String> value = new DeferredValue<>(() -> "v" + calls.incrementAndGet());
        assertFalse(value.isInitialized());
        assertEquals("v1", value.getValue());
        assertEquals("v1", value.getValue());
        assertTrue(value.isInitialized());
        assertEquals(1, calls.get());
    }
}
