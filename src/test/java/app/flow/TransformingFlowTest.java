package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A map flow: each upstream value reaches the collector through the suspending transform. */
public class TransformingFlowTest {
    @Test
    public void collectHandsOnTransformedValues() throws Exception {
        TransformingFlow flow = new TransformingFlow(FlowKt.flowOf(1, 2, 3), (value, cont) -> (Integer) value * 10);
        List<Object> seen = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, seen, cont));
        System.out.println("TransformingFlow collected " + seen);
        assertEquals(Arrays.asList(10, 20, 30), seen);
    }
}
