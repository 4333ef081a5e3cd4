/*
 * Handles the socket event for entering debug mode. After a debug log line it fires
 * EVENT_DEBUG_MODE_ENTER on GuideStateController. Only when the controller then sits in
 * STATE_DEBUG_MODE does it send EVENT_DEBUG_MODE_ENTERED through DebugModeManager. dispatch offers
 * both the full call and the report alone, by number.
 */
package sdk.pendo.io.events5;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.SeedState;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.AppState;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class DebugModeEnterHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // Here offset is added rather than subtracted, so each character moves by offset minus
        // mask minus its position.
        short mask = (short) (ConstantSource.getValue() ^ -402);
        short offset = (short) (ConstantSource.getValue() ^ 0xffff8d33);
        // Decodes the log message
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            codes[index] = charClass.fromIndex(charClass.toIndex(c) - (mask + index) + offset);
            index++;
        }
        PendoLogger.d(new String(codes, 0, index), new Object[0]);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_DEBUG_MODE_ENTER);

        // Because the check runs after the transition, a transition that does not reach debug mode
        // sends nothing.
        if (GuideStateController.getInstance().getState().equals(AppState.STATE_DEBUG_MODE)) {
            onDebugModeEntered();
        }
    }

    private void onDebugModeEntered() {
        // The payload holds only the putFlag flag.
        JSONObject object = new JSONObject();
        DebugModeManager.putFlag(object, true);
        DebugModeManager.sendEvent(EventType.EVENT_DEBUG_MODE_ENTERED.getValue(), object);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // Case 2 sends the entered report without logging or transitioning. Case 778 runs the
            // full call, with args[0] unwrapped as its argument array.
            case 2:
                onDebugModeEntered();
                break;
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

}
