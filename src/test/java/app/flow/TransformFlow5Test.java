package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A scoped flow: its block runs in a flow scope and emits to the collector. */
public class TransformFlow5Test {
    @Test
    @SuppressWarnings("unchecked")
    public void blockEmitsThroughTheScope() throws Exception {
        TransformFlow5 flow = new TransformFlow5((scope, collector, cont) ->
            ((FlowCollector<Object>) collector).emit("x", (Continuation<kotlin.Unit>) cont));
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, out, cont));
        System.out.println("TransformFlow5 gave " + out);
        assertEquals(Arrays.asList("x"), out);
    }
}
