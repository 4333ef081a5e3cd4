/*
 * Resumption frame for a collect call on the stored Flow: invokeSuspend and dispatch both go
 * through handle, which reduces the code modulo a seed-derived divisor.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class CollectContinuation8 extends ContinuationBase {
    public Object key;
    public int mask;
    public Object state;
    public Object value;
    public int index;
    public int step;

    public final kotlinx.coroutines.flow.Flow collector;

    public CollectContinuation8(kotlinx.coroutines.flow.Flow stringDecoderB, Continuation continuation) {
        super(continuation);
        this.collector = stringDecoderB;
    }

    /**
     * Code 5 saves the resumed result in value, sets the top bit of mask while keeping its low
     * bits, and calls collect again with this frame; other codes go to ContinuationBase.
     */
    private Object handle(int i, Object... objArr) {
        int op = i % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (op) {
            case 5:
                Object obj = objArr[0];
                this.value = obj;
                this.mask |= Integer.MIN_VALUE;
                return this.collector.collect(null, this);
            default:
                return super.dispatch(op, objArr);
        }
    }

    @Override // app.flow.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        return handle(166913, obj);
    }

    @Override // app.flow.ContinuationBase
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }
}
