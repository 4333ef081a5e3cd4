/*
 * Handles a pair-mode update. It logs a debug line and passes the event's arguments to
 * GuideStateController with EVENT_PAIR_MODE_UPDATE. It sends EVENT_PAIRED_MODE_UPDATED only when
 * the controller then reports STATE_PAIRED.
 */
package sdk.pendo.io.events5;

import app.flow.ArchiveReader;
import app.flow.RandomSource2;
import app.flow.SeedState;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.AppState;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class PairModeUpdateHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // RandomSource2.initAndGetInt is called twice, once for each 16-bit key.
        PendoLogger.d(ArchiveReader.decode("", (short) (RandomSource2.initAndGetInt() ^ 0xffffdcda),
                (short) (RandomSource2.initAndGetInt() ^ 0xffffeaac)), new Object[0]);
        // Unlike the mode enter and exit handlers, this handler passes the raw args along with the
        // event.
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_PAIR_MODE_UPDATE, args);

        // The check runs after the transition, so an update that leaves the controller outside
        // STATE_PAIRED sends nothing.
        if (GuideStateController.getInstance().getState().equals(AppState.STATE_PAIRED)) {
            JSONObject object = new JSONObject();
            DebugModeManager.putFlag(object, true);
            DebugModeManager.sendEvent(EventType.EVENT_PAIRED_MODE_UPDATED.getValue(), object);
        }

    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // args[0] must be an Object[], and it becomes call's argument list.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
