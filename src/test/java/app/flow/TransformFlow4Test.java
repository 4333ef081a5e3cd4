package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** An on-each flow: the action sees every upstream value, which then passes on unchanged. */
public class TransformFlow4Test {
    @Test
    public void actionSeesEachValueThatPassesOn() throws Exception {
        List<Object> seen = new ArrayList<>();
        TransformFlow4 flow = new TransformFlow4(FlowKt.flowOf("a", "b"), (value, cont) -> { seen.add(value); return Unit.INSTANCE; });
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, out, cont));
        System.out.println("TransformFlow4 saw " + seen + ", passed on " + out);
        assertEquals(Arrays.asList("a", "b"), seen);
        assertEquals(Arrays.asList("a", "b"), out);
    }
}
