package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

/** Emit-then-abort: the collector gets the value, then the flow aborts naming that collector. */
public class SuspendCallHelperTest {
    @Test
    public void emitsTheValueThenAborts() throws Exception {
        List<Object> got = new ArrayList<>();
        FlowCollector<Object> collector = (value, cont) -> { got.add(value); return Unit.INSTANCE; };
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> SuspendCallHelper.dispatchStatic(1, collector, "v", cont));
            fail("no abort");
        } catch (FlowAbortException e) {
            assertSame(collector, e.collector);
        }
        assertEquals(List.of("v"), got);
    }
}
