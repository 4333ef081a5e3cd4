package app.flow;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;

// JobCancellationHelper cancels a receive channel (with the given cause), which then is closed for receive.
public class JobCancellationHelperTest {
    @Test
    public void cancelsTheChannelWithTheCause() {
        Channel<Object> channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        CancellationException cause = new CancellationException("stop");
        JobCancellationHelper.cancelWithCause(1, channel, cause, 0, null);
        assertTrue(channel.isClosedForReceive());
    }
}
