/*
 * Handles the socket event for leaving capture mode. After a debug log line it fires
 * EVENT_CAPTURE_MODE_EXIT on GuideStateController. It sends EVENT_CAPTURE_MODE_EXITED only when
 * the controller then reports no active session.
 */
package sdk.pendo.io.events5;

import app.flow.NameDecoder;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class CaptureModeExitHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // The NameDecoder key is SeedSourceFive's value XORed with a constant and truncated to 16
        // bits.
        PendoLogger.d(NameDecoder.decode("", (short) (SeedSourceFive.getValue() ^ 0x465d)), new Object[0]);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_CAPTURE_MODE_EXIT);

        // The session check follows the transition, so it sees the state the exit event produced.
        if (!GuideStateController.getInstance().isSessionActive()) {
            onCaptureModeExited();
        }
    }

    private void onCaptureModeExited() {
        // The payload carries only the putFlag flag.
        JSONObject object = new JSONObject();
        DebugModeManager.putFlag(object, true);
        DebugModeManager.sendEvent(EventType.EVENT_CAPTURE_MODE_EXITED.getValue(), object);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2:
                onCaptureModeExited();
                break;
            // args[0] must be an Object[], which becomes call's argument list. Other ids return
            // null without effect.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
