package app.flow;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

// SuspendMutex keeps its state through an AtomicReferenceFieldUpdater whose field name is hidden (""):
// the class stops there, when its updater is made as the class loads.
public class SuspendMutexTest {
    @Test
    public void mutexStopsAtTheHiddenStateFieldName() {
        try {
            new SuspendMutex(false).tryLock("owner");
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause().getCause() instanceof NoSuchFieldException);
        }
    }
}
