/*
 * Continuation object for a suspending call on DispatchTarget. It keeps the resumed result and a
 * label. When case 5 runs, it stores its argument, marks the label and re-enters the owner's
 * dispatch with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for a suspending call on {@link DispatchTarget}.
 */
public final class CollectContinuation11
extends ContinuationBase {
    public Object result;
    public int label;
    public final DispatchTarget owner;

    public CollectContinuation11(DispatchTarget $receiver, Continuation $completion) {
        super($completion);
        this.owner = $receiver;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        // The opcode is reduced modulo a value derived from ConstantsA.getSeed(), and the token
        // selects a case; tokens with no case here go to ContinuationBase.dispatch.
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 5: {
                this.result = params[0];
                // -1 - x equals ~x, so this is ~(~label & ~MIN_VALUE), which is label |
                // Integer.MIN_VALUE: the sign bit is set and the low 31 bits are kept.
                this.label = -1 - (-1 - this.label & -1 - Integer.MIN_VALUE);
                // The owner gets a null argument, and this continuation carries the stored result
                // and the flagged label.
                return this.owner.dispatch(262285, null, this);
            }
        }
        return super.dispatch(token, params);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(266263, p0);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
