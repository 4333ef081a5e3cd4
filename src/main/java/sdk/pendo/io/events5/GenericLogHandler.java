/*
 * Logs every incoming socket event together with its arguments, then hands the same arguments to
 * DebugModeManager.checkDebugCommand. It changes no guide state itself.
 */
package sdk.pendo.io.events5;

import java.util.Arrays;

import app.flow.CombineFlow;
import app.flow.SeedState;
import app.flow.StateTableRandom;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.logging.PendoLogger;

public final class GenericLogHandler extends EventHandlerBase {

    /**
     * Logs all incoming events
     */
    @Override
    public void call(Object... args) {
        // The arguments print through Arrays.toString in bracketed, comma-separated form, and a
        // null array appends nothing.
        PendoLogger.d(CombineFlow.decode("", (short) (StateTableRandom.getValue() ^ 0xcf2)) + (args != null ? Arrays.toString(args) : ""));
        DebugModeManager.checkDebugCommand(args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // args[0] must be an Object[], which is passed on as call's arguments.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

}
