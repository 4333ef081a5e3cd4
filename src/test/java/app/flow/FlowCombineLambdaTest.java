package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// FlowCombineLambda combines the flows into the collector; the combine suspends before the flows run.
@RunWith(RobolectricTestRunner.class)
public class FlowCombineLambdaTest {
    @Test
    public void failingFlowFailsTheCombine() {
        Flow<Object> failing = FlowKt.flow((collector, cont) -> { throw new IllegalStateException("boom"); });
        FlowCombineLambda lambda = new FlowCombineLambda(new Flow[] {failing}, (c, values, cont) -> Unit.INSTANCE, null);
        FlowCollector<Object> collector = (value, cont) -> Unit.INSTANCE;
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> lambda.invoke(collector, cont)));
        assertEquals("boom", e.getMessage());
    }
}
