package app.flow;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;

/** The lazily starting command: START once a subscriber counts. */
public class CommandStarterTest {
    @Test
    public void startsOnceSubscribed() throws Exception {
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(new CommandStarter().command(StateFlowKt.MutableStateFlow(1)), cont));
        System.out.println("command: " + first);
        assertEquals(SharingCommand.START, first);
    }
}
