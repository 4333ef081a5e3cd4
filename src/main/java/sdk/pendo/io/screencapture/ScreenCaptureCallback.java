/*
 * Holds an element list and a screenshot, and when the socket event it is subscribed to fires,
 * sends them as a screen-captured debug event and then notifies the guide state controller of a
 * capture-mode screen capture. Both call and dispatch route into one private switch keyed by a
 * seed-reduced selector; every path returns null.
 */
package sdk.pendo.io.screencapture;

import android.graphics.Bitmap;

import app.flow.SeedState;

import org.json.JSONArray;
import org.json.JSONException;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.events5.EventHandlerBase;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.logging.PendoLogger;

public class ScreenCaptureCallback extends EventHandlerBase {
    public final JSONArray elements;
    public final Bitmap screenshot;

    public ScreenCaptureCallback(JSONArray elements, Bitmap bitmap) {
        this.elements = elements;
        this.screenshot = bitmap;
    }

    private Object handleCapture(int k, Object... args) {
        // the selector is reduced by a runtime seed before choosing the branch
        switch (k % (0x3a11b7a ^ SeedState.getSeed())) {
            case 778:
                try {
                    DebugModeManager.sendTypedEvent(EventType.EVENT_SCREEN_CAPTURED, this.elements, this.screenshot, null);
                    GuideStateController.getInstance().sendCaptureEvent(GuideStateController.CaptureEvent.EVENT_CAPTURE_MODE_SCREEN_CAPTURED);
                } catch (JSONException e) {
                    // If building the debug event throws JSONException, the error is logged and
                    // the controller notice on the line before is skipped.
                    PendoLogger.e(e, e.getMessage());
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void call(Object... args) {
        // The incoming array becomes the single element of a new array; the working branch never
        // reads args, so only the seed-reduced selector decides whether anything is sent.
        handleCapture(390230, new Object[]{args});
    }

    @Override
    public Object dispatch(int k, Object... args) {
        return handleCapture(k, args);
    }
}
