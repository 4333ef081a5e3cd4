/*
 * Handles leaving debug mode. It logs a debug line and fires EVENT_DEBUG_MODE_EXIT. It sends
 * EVENT_DEBUG_MODE_EXITED only when the controller has moved to STATE_PAIRED.
 */
package sdk.pendo.io.events5;

import app.flow.ArrayIterable;
import app.flow.SeedState;
import app.flow.StateTableRandom;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.AppState;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class DebugModeExitHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // Two 16-bit keys are formed from StateTableRandom's value and two constants.
        PendoLogger.d(ArrayIterable.decode("", (short) (StateTableRandom.getValue() ^ 0x54ef),
                (short) (StateTableRandom.getValue() ^ 0x24f6)), new Object[0]);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_DEBUG_MODE_EXIT);

        // Any other resulting state sends no report.
        if (GuideStateController.getInstance().getState().equals(AppState.STATE_PAIRED)) {
            onDebugModeExited();
        }
    }

    private void onDebugModeExited() {
        // The payload holds only the putFlag flag.
        JSONObject object = new JSONObject();
        DebugModeManager.putFlag(object, true);
        DebugModeManager.sendEvent(EventType.EVENT_DEBUG_MODE_EXITED.getValue(), object);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // Case 2 sends just the report, and case 778 runs call with args[0] as its argument
            // list. Every id returns null.
            case 2:
                onDebugModeExited();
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
