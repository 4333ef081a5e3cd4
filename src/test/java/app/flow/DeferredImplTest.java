package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

// DeferredImpl: a deferred value that completes on another thread and is awaited, and read once complete.
public class DeferredImplTest {
    @Test
    public void awaitsTheValueCompletedElsewhere() throws Exception {
        DeferredImpl deferred = new DeferredImpl(EmptyCoroutineContext.INSTANCE, true);
        assertFalse(deferred.isCompleted());
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            deferred.resumeWith("forty-two");
        }).start();
        Object value = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> deferred.await(cont));
        assertEquals("forty-two", value);
        assertTrue(deferred.isCompleted());
        assertEquals("forty-two", deferred.dispatch(3962));
    }
}
