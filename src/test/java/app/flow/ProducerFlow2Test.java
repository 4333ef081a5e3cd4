package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

// ProducerFlow2 (a callback flow) gives what its block sends; a block that returns without closing the
// producer fails the collection.
public class ProducerFlow2Test {
    private static Object collect(ProducerFlow2<Object> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.toList(flow, new ArrayList<>(), c));
    }

    @Test
    public void givesTheSentValuesAndWantsTheProducerClosed() throws Exception {
        ProducerFlow2<Object> closing = new ProducerFlow2<>((scope, cont) -> {
            scope.send("a", cont);
            scope.close(null);
            return Unit.INSTANCE;
        }, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
        assertEquals(List.of("a"), collect(closing));
        ProducerFlow2<Object> open = new ProducerFlow2<>((scope, cont) -> Unit.INSTANCE,
                EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
        assertThrows(IllegalStateException.class, () -> collect(open));
    }
}
