package sdk.pendo.io.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.pendo.io.actions.PendoCommandAction.PendoCommandGlobalAction;

/** Guide commands dispatched to the global command handler; one with an unknown action is ignored. */
@RunWith(RobolectricTestRunner.class)
public class CommandDispatchTest {

    @Test
    public void guideCommandReachesItsHandlerAndUnknownIsIgnored() {
        PendoCommandDispatcher.getInstance().init();
        List<PendoCommand> closes = new ArrayList<>();
        PendoCommandsEventBus.getInstance().subscribe(upstream -> upstream,
                PendoCommand.createFilter("g-1", "", PendoCommandGlobalAction.NOTIFY_CLOSE,
                        PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY, PendoCommand.PendoCommandScope.PENDO_COMMAND_SCOPE_ANY),
                closes::add);
        List<PendoCommand> commands = PendoCommand.getPendoCommandsWithParameters(JsonParser.parseString(
                "[{\"action\":\"NO_SUCH_ACTION\",\"eventType\":\"TAP_ON\"},{\"action\":\"BACK_PRESSED\",\"eventType\":\"ON_VALID\"}]")
                .getAsJsonArray(), PendoCommandGlobalAction.PendoInfoConsts.createPendoMetadataParams("g-1"), null);

        PendoCommandDispatcher.getInstance().dispatchCommands(commands, PendoCommandEventType.UserEventType.TAP_ON, false);
        System.out.println("unknown action dispatched, guide g-1 told to close: " + closes.size());
        assertEquals(0, closes.size());

        PendoCommandDispatcher.getInstance().dispatchCommands(commands, PendoCommandEventType.FormEventType.ON_VALID, false);
        System.out.println("back-press command dispatched, guide told to close: " + closes.get(0).getDestinationId()
                + " " + closes.get(0).getAction().getName());
        assertEquals(1, closes.size());
    }
}
