/*
 * Handles a reset request by logging a debug line and firing EVENT_RESET_STATE on
 * GuideStateController with the event's arguments. It sends no debug event.
 */
package sdk.pendo.io.events5;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.SeedState;

import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class ResetStateHandler extends EventHandlerBase {

    @Override
    public void call(Object... args) {
        // The shift is twice the mask plus the position, so the character at index 2 moves back by
        // 2*mask+2.
        short mask = (short) (ConstantProvider485.getValue() ^ 0x1567);
        // Decodes the log message
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            codes[index] = charClass.fromIndex(charClass.toIndex(c) - (mask + mask + index));
            index++;
        }
        PendoLogger.d(new String(codes, 0, index), new Object[0]);
        // The raw arguments go to the controller unchanged.
        GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_RESET_STATE, args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Routes numeric call ids to this handler's members
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            // Only call is reachable, with args[0] unwrapped as its Object[] argument list.
            case 778:
                call((Object[]) args[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
