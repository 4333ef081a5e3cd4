/*
 * Resumption frame for an emit call on the stored EmitTarget, routed through handle the same way
 * as the collect frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation2 extends ContinuationBase {
    public Object result;

    public int label;

    public final EmitTarget flow;

    public FlowEmitContinuation2(EmitTarget flow2, Continuation continuation) {
        super(continuation);
        this.flow = flow2;
    }

    /**
     * The divisor is recomputed from ConstantsA.getSeed on each call; code 5 records the result,
     * sets the sign bit of label while keeping its low bits, and re-enters emit with this frame.
     */
    private Object handle(int i, Object... objArr) {
        int op = i % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (op) {
            case 5:
                Object obj = objArr[0];
                this.result = obj;
                this.label |= Integer.MIN_VALUE;
                return this.flow.emit(null, this);
            default:
                return super.dispatch(op, objArr);
        }
    }

    @Override // app.flow.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        return handle(321899, obj);
    }

    @Override // app.flow.ContinuationBase
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }
}
