package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

// ValueCollector keeps the first value it is given and stops the collection with a FlowAbortException that names it.
public class ValueCollectorTest {
    @Test
    public void keepsTheFirstValueAndAborts() throws Exception {
        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        ValueCollector collector = new ValueCollector(holder);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    FlowKt.flowOf("a", "b").collect(collector, cont));
            fail();
        } catch (FlowAbortException e) {
            assertSame(collector, e.collector);
        }
        assertEquals("a", holder.element);
    }
}
