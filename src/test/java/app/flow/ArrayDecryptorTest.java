package app.flow;

import static org.junit.Assert.assertSame;

import java.util.concurrent.CancellationException;
import org.junit.Test;

// ArrayDecryptor is a semaphore waiter's cancel handler: it marks the waiter's segment slot cancelled, and
// once every slot of a segment that isn't the tail is cancelled, the segment leaves the queue.
public class ArrayDecryptorTest {
    @Test
    public void cancelledSlotsRemoveTheirSegment() {
        Segment first = new Segment(0, null, 0);
        Segment tail = new Segment(1, first, 0);
        first.next.set(tail);
        for (int slot = 0; slot < 16; slot++) {
            assertSame(first, tail.prev.get());
            new ArrayDecryptor(first, slot).invoke(new CancellationException());
        }
        assertSame(CANCELLED.INSTANCE, first.slots.get(15));
        assertSame(null, tail.prev.get());
    }
}
