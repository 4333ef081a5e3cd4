/*
 * Base for channel slots that answers two dispatch routes itself, returning null or the library's
 * OFFER_SUCCESS marker, and passes every other route up to BaseNode.
 */
package app.flow;

import kotlinx.coroutines.channels.AbstractChannelKt;

public abstract class AbstractChannelSlot extends BaseNode implements SuspendSink {

    private Object dispatchInternal(int opcode, Object... args) {
        // The opcode is reduced modulo a seed-derived value, and super.dispatch receives this
        // reduced route, not the raw opcode.
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        ContextMarker marker;
        switch (route) {
            case 14: {
                Object value = args[0];
                marker = null;
                break;
            }
            case 3935:
                marker = AbstractChannelKt.OFFER_SUCCESS;
                break;
            default:
                return super.dispatch(route, args);
        }
        return marker;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }
}
