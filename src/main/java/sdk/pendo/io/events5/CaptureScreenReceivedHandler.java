/*
 * Reacts to a captured screen arriving over the socket by logging a debug line and firing
 * EVENT_CAPTURE_MODE_SCREEN_RECEIVED on GuideStateController. No arguments are forwarded and no
 * debug event is sent.
 */
package sdk.pendo.io.events5;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ShortArraySequence;

import io.socket.emitter.Emitter;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class CaptureScreenReceivedHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // Both decode keys come from one ConstantProvider485 value, XORed with two different
        // constants.
        PendoLogger.d(ShortArraySequence.decode("", (short) (ConstantProvider485.getValue() ^ 0x13c0),
                (short) (ConstantProvider485.getValue() ^ 0x173d)), new Object[0]);
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_CAPTURE_MODE_SCREEN_RECEIVED);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // Only call is reachable here, and args[0] must be an Object[] holding call's
            // arguments.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
