/*
 * A subscriber node tied to a ConflatedBroadcastChannel. Its dispatch handles two opcodes itself
 * and passes the rest to AbstractBroadcaster. One case, when given true, removes this subscriber
 * from the channel through the generated accessor. Another forwards its argument to the superclass
 * under a fixed opcode.
 */
package app.flow;

import kotlinx.coroutines.channels.ConflatedBroadcastChannel;

public final class SubscriptionHandler extends AbstractBroadcaster implements CoroutineJob {

    public final ConflatedBroadcastChannel channel;

    private Object dispatchHelper(int plainOpcode, Object... args) {
        Object result = null;
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 15:
                // The argument is unboxed, so null throws, and false leaves the subscription in
                // place.
                if ((Boolean) args[0]) {
                    ConflatedBroadcastChannel.access$closeSubscriber(this.channel, this);
                }
                break;
            case 6:
                result = super.dispatch(222550, args[0]);
                break;
            default:
                return super.dispatch(opcode, args);
        }

        return result;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }

    public SubscriptionHandler(ConflatedBroadcastChannel channel) {
        // The superclass is constructed with null.
        super(null);
        this.channel = channel;
    }
}
