/*
 * Handles a request to preview on device. It logs a debug line and fires EVENT_PREVIEW_ON_DEVICE
 * with the event's arguments. Because call passes true to setPreviewVisible,
 * EVENT_PREVIEW_DISPLAYED is always reported afterwards. dispatch can reach that report with a
 * chosen flag.
 */
package sdk.pendo.io.events5;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.MersenneTwister;
import app.flow.SeedState;

import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import io.socket.emitter.Emitter;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class PreviewOnDeviceHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // Each shift is a TABLE entry XORed with index*step + mask. For example, at index 2 with
        // step s and mask m, the entry is XORed with 2s+m.
        short mask = (short) (MersenneTwister.getValue() ^ 0x6fc2);
        short step = (short) (MersenneTwister.getValue() ^ 0x1603);
        // Decodes the log message
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            short key = CollectionOps.TABLE[index % CollectionOps.TABLE.length];
            codes[index] = charClass.fromIndex(charClass.toIndex(c) - (key ^ (index * step + mask)));
            index++;
        }
        PendoLogger.d(new String(codes, 0, index), new Object[0]);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_PREVIEW_ON_DEVICE, args);
        // There is no state check here, so the report goes out whatever state the transition
        // leaves.
        setPreviewVisible(true);
    }

    private void setPreviewVisible(boolean previewDisplayed) {
        // A false flag sends nothing.
        if (previewDisplayed) {
            JSONObject object = new JSONObject();
            DebugModeManager.putFlag(object, true);
            DebugModeManager.sendEvent(EventType.EVENT_PREVIEW_DISPLAYED.getValue(), object);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // Case 2 unboxes args[0] as a Boolean, so it must be a non-null Boolean. Case 778 runs
            // call with args[0] as its argument array.
            case 2:
                setPreviewVisible((Boolean) args[0]);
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
