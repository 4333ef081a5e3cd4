/*
 * Runs when the socket connects. It logs a debug line and sends a debug event with an empty JSON
 * payload. It then marks a session as pending and fires EVENT_SOCKET_CONNECTED with the connect
 * arguments.
 */
package sdk.pendo.io.events5;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource;
import app.flow.SeedState;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class SocketConnectedHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        PendoLogger.d(ParameterCountComparator.unscramble("", (short) (ConstantSource.getValue() ^ 0xffffe6b0)), new Object[0]);
        // No flag is put into this payload, unlike the other handlers' reports.
        JSONObject object = new JSONObject();
        short mask = (short) (RandomSource.getValue() ^ 0xffffe1e8);
        // Decodes the event name
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            // Each character is shifted forward by mask XOR its position rather than a sum, so the
            // shift does not grow steadily.
            codes[index] = charClass.fromIndex(charClass.toIndex(c) + (mask ^ index));
            index++;
        }
        DebugModeManager.sendEvent(new String(codes, 0, index), object);
        // The pending flag is set before the transition, so it is already in place when
        // transitionOn runs.
        GuideStateController.getInstance().setPendingSession(true);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_SOCKET_CONNECTED, args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // args[0] must be an Object[] carrying call's arguments. Other ids return null.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
