package app.flow;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

// StateSlot keeps its state through an AtomicReferenceFieldUpdater whose field name is hidden (""): a slot
// stops there, when its updater is made as the class loads, before it can be allocated.
public class StateSlotTest {
    @Test
    public void slotStopsAtTheHiddenStateFieldName() {
        try {
            new StateSlot().allocateLocked(new Object());
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause().getCause() instanceof NoSuchFieldException);
        }
    }
}
