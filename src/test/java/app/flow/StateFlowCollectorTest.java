package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;

// StateFlowCollector hands its owner a state flow made from the first value; later values update that flow.
public class StateFlowCollectorTest {
    @Test
    public void firstValueMakesTheStateFlowLaterOnesSetIt() throws Exception {
        List<Object> handed = new ArrayList<>();
        Selector owner = new Selector() {
            public Object dispatch(int id, Object... args) { return handed.add(args[0]); }
            public Object invoke(Throwable cause) { throw new AssertionError(cause); }
        };
        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                FlowKt.flowOf("a", "b", "c").collect(new StateFlowCollector(holder, scope, owner), cont));
        assertEquals(1, handed.size());
        assertEquals("c", ((StateFlow<?>) handed.get(0)).getValue());
        assertEquals("c", ((StateFlow<?>) holder.element).getValue());
    }
}
