package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;

// DelegatingStateFlow reads and collects the state flow it wraps.
public class DelegatingStateFlowTest {
    @Test
    public void readsAndCollectsTheWrappedState() throws Exception {
        MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow("on");
        DelegatingStateFlow<Object> flow = new DelegatingStateFlow<>(state, JobKt.Job(null));
        state.setValue("off");
        assertEquals("off", flow.getValue());
        assertEquals(List.of("off"), flow.getReplayCache());
        assertEquals("off", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(flow, cont)));
    }
}
