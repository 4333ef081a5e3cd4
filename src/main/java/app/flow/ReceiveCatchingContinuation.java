/*
 * Continuation for a suspended ChannelReceiver.receive call. It re-enters receive on resume and
 * wraps a direct result in ChannelResult.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.ChannelResult;

public final class ReceiveCatchingContinuation extends ContinuationBase {
    public final ChannelReceiver channel;
    public int label;
    public Object result;

    public ReceiveCatchingContinuation(ChannelReceiver channel2, Continuation completion) {
        super(completion);
        this.channel = channel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return receiveBoxed(286133, $result);
    }

    private Object receiveBoxed(int selector, Object... args) {
        int reduced = selector % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (reduced) {
            case 5:
                Object obj = args[0];
                this.result = obj;
                // Only the sign bit of label is set, and the lower bits stay as they were.
                this.label |= Integer.MIN_VALUE;
                Object dispatch = this.channel.receive(this);
                // A COROUTINE_SUSPENDED marker passes through unboxed so the caller also suspends.
                // Any other value is boxed into a ChannelResult.
                Object boxImpl = dispatch != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? ChannelResult.box_impl(dispatch) : dispatch;
                return boxImpl;
            default:
                // Other remainders go to ContinuationBase.dispatch.
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int j, Object... objects) {
        return receiveBoxed(j, objects);
    }
}
