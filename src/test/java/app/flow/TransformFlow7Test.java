package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A flow that emits the transform of each value with the one before it (seed-routed to its collect case). */
public class TransformFlow7Test {
    @Test
    public void emitsTransformOfEachAdjacentPair() throws Exception {
        TransformFlow7<Integer> flow = new TransformFlow7<>(FlowKt.flowOf(1, 2, 3, 4), (a, b, cont) -> a * 10 + b);
        List<Integer> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, out, cont));
        System.out.println("TransformFlow7 gave " + out);
        assertEquals(Arrays.asList(12, 23, 34), out);
    }
}
