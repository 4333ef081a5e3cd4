package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

// ThrowableHandler, invoked with a cause, hands it to the function it wraps.
public class ThrowableHandlerTest {
    @Test
    public void forwardsTheCause() {
        List<Object> seen = new ArrayList<>();
        IllegalStateException cause = new IllegalStateException();
        new ThrowableHandler(t -> seen.add(t) ? Unit.INSTANCE : null).invoke(cause);
        assertEquals(List.of(cause), seen);
    }
}
