/*
 * Starts a screen send over the socket by emitting a prepare-to-receive-screen debug event with an
 * empty JSON payload. It then subscribes a ScreenCaptureCallback, holding the elements and bitmap,
 * to the ready-to-receive-screen event, so the data goes out when that event arrives. The public
 * sender and the generic dispatcher share one seed-keyed switch.
 */
package sdk.pendo.io.screencapture;

import android.graphics.Bitmap;

import app.flow.SeedState;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.socket.SocketConnectionManager;

public final class ScreenCaptureEvents {

    public static void sendScreenCapture(JSONArray jsonArray, Bitmap screenCapture) {
        dispatchStatic(365609, jsonArray, screenCapture);
    }

    public static Object dispatchStatic(int k, Object... args) {
        // the selector is reduced by a runtime seed before choosing the branch
        switch (k % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                // args must hold a JSONArray and then a Bitmap; other types fail these casts with
                // ClassCastException, and fewer than two values throws
                // ArrayIndexOutOfBoundsException.
                JSONArray elements = (JSONArray) args[0];
                Bitmap bitmap = (Bitmap) args[1];
                JSONObject payload = new JSONObject();
                SocketConnectionManager socket = SocketConnectionManager.INSTANCE;
                EventType readyEvent = EventType.EVENT_READY_TO_RECEIVE_SCREEN;
                // drop any earlier listener for this event before registering a new one
                socket.getClient(readyEvent.getValue());
                DebugModeManager.sendEvent(EventType.EVENT_PREPARE_TO_RECEIVE_SCREEN.getValue(), payload);
                socket.subscribe(readyEvent.getValue(), new ScreenCaptureCallback(elements, bitmap));
                return null;
            default:
                return null;
        }
    }
}
