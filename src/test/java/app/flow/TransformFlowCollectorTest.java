package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

/** A collector that runs each value through a suspending transform before handing it downstream. */
public class TransformFlowCollectorTest {
    @Test
    public void emitHandsTheTransformedValueDownstream() throws Exception {
        List<Object> seen = new ArrayList<>();
        TransformFlowCollector collector = new TransformFlowCollector(
            (value, cont) -> { seen.add(value); return Unit.INSTANCE; },
            (value, cont) -> (Integer) value * 2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            collector.emit(3, cont);
            return collector.emit(5, cont);
        });
        assertEquals(Arrays.asList(6, 10), seen);
        assertEquals(Boolean.TRUE, TransformFlowCollector.dispatchHelper(4 + 3974 * 10, "  "));
    }
}
