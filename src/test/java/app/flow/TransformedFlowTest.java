package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A filtered flow: only the upstream values that the predicate accepts come out. */
public class TransformedFlowTest {
    @Test
    public void keepsTheAcceptedValues() throws Exception {
        TransformedFlow flow = new TransformedFlow(FlowKt.flowOf(new Object[] {1, 2, 3, 4}),
            (value, cont) -> ((Integer) value) % 2 == 0);
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, out, cont));
        assertEquals(Arrays.asList(2, 4), out);
    }
}
