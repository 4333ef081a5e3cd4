package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;

// ChannelFlowCollector sends what a flow emits into a channel, a null as the NULL surrogate.
public class ChannelFlowCollectorTest {
    @Test
    public void sendsValuesAndTheNullSurrogate() throws Exception {
        Channel<Object> channel = ChannelKt.Channel(4, BufferOverflow.SUSPEND, null);
        ChannelFlowCollector collector = new ChannelFlowCollector(channel);
        List<Object> received = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            collector.emit("a", cont);
            collector.emit(null, cont);
            received.add(channel.receive(cont));
            received.add(channel.receive(cont));
            return Unit.INSTANCE;
        });
        assertEquals("a", received.get(0));
        assertSame(PendingMarker.EMPTY, received.get(1));
    }
}
