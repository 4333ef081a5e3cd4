package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.Unit;
import org.junit.Test;

/** The collector that drops every value, and the sentinel whose name is a hidden (undecoded) string. */
public class NoOpCollectorAndSentinelTest {
    @Test
    public void noOpCollectorAcceptsAnyValueAndReturnsUnit() {
        assertSame(Unit.INSTANCE, NoOpFlowCollector.instance.emit("x", null));
        assertSame(Unit.INSTANCE, NoOpFlowCollector.instance.dispatch(1056 + 3974 * 3, "y"));
        assertNull(NoOpFlowCollector.instance.dispatch(7));
    }

    @Test
    public void sentinelNameRoutesToItsDecodeCaseAndStaysUndecoded() {
        assertEquals("", Sentinel.INSTANCE.toString());
        assertNull(Sentinel.INSTANCE.dispatch(3));
    }
}
