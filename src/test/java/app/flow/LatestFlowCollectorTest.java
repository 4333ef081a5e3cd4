package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

// LatestFlowCollector runs the transform on each value, cancelling the run still waiting for the previous one
// (the run for "a" waits forever: without the cancel, runBlocking would not return).
public class LatestFlowCollectorTest {
    @Test(timeout = 20000)
    public void newValueCancelsThePreviousTransform() throws Exception {
        List<Object> seen = new ArrayList<>();
        FlowCollector<String> out = (value, c) -> seen.add(value) ? Unit.INSTANCE : Unit.INSTANCE;
        TransformFlow<String> latest = new TransformFlow<>((collector, value, cont) -> {
            collector.emit(value, cont);
            return value.equals("a") ? DelayKt.awaitCancellation((Continuation) cont) : Unit.INSTANCE;
        });
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.flowOf("a", "b")
                .collect(new LatestFlowCollector<>(new Ref.ObjectRef<>(), scope, latest, out), cont));
        assertEquals(List.of("a", "b"), seen);
    }
}
