/*
 * Logs an incoming message event, forwards its first argument as text to ResponseHandler.logDebug,
 * then passes all the arguments to DebugModeManager.checkDebugCommand.
 */
package sdk.pendo.io.events5;

import java.util.Arrays;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.SeedState;
import app.flow.StateTableRandom;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.guide.ResponseHandler;
import sdk.pendo.io.logging.PendoLogger;

public final class MessageLogHandler extends EventHandlerBase {

    /**
     * Logs all incoming events
     */
    @Override
    public void call(Object... args) {
        short mask = (short) (StateTableRandom.getValue() ^ 0x8e8);
        // Decodes the log prefix
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            // The key cycles through CollectionOps.TABLE by position, so if TABLE held 4 entries,
            // index 4 would reuse entry 0. That entry is XORed with mask plus position before
            // being subtracted.
            short key = CollectionOps.TABLE[index % CollectionOps.TABLE.length];
            codes[index] = charClass.fromIndex(charClass.toIndex(c) - (key ^ (mask + index)));
            index++;
        }
        PendoLogger.d(new String(codes, 0, index) + (args != null ? Arrays.toString(args) : ""));

        // logMessage stays null when args is null, and a null first element also skips logDebug.
        Object logMessage = null;
        if (null != args) {
            logMessage = args[0];
        }
        if (null != logMessage) {
            ResponseHandler.INSTANCE.logDebug(logMessage.toString());
        }

        // checkDebugCommand runs last, whether or not a message was forwarded.
        DebugModeManager.checkDebugCommand(args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // args[0] must be an Object[] holding call's arguments.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
