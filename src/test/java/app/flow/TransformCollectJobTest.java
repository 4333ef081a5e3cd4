package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

// TransformCollectJob collects the upstream through a LatestFlowCollector, which runs the transform on each value
// after cancelling the run still waiting for the previous one (the run for "a" waits forever: without the
// cancel, runBlocking would not return).
public class TransformCollectJobTest {
    @Test(timeout = 20000)
    public void newValueCancelsThePreviousTransform() throws Exception {
        List<Object> seen = new ArrayList<>();
        FlowCollector<Object> out = (value, c) -> seen.add(value) ? Unit.INSTANCE : Unit.INSTANCE;
        TransformFlow<Object> latest = new TransformFlow<>(FlowKt.flowOf("a", "b"), (collector, value, cont) -> {
            collector.emit(value, cont);
            return value.equals("a") ? DelayKt.awaitCancellation((Continuation) cont) : Unit.INSTANCE;
        });
        TransformCollectJob job = new TransformCollectJob(latest, out);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> job.collectFlow(scope, cont));
        assertEquals(List.of("a", "b"), seen);
    }
}
