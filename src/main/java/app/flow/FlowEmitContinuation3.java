/*
 * Continuation object for a suspended CollectorSink.emit call; on resume it records the result and
 * re-enters emit with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation3 extends ContinuationBase {
    public final CollectorSink flow;
    public int label;
    public Object state;
    public Object item;
    public Object saved;

    public FlowEmitContinuation3(CollectorSink flow2, Continuation completion) {
        super(completion);
        this.flow = flow2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return emitState(51667, $result);
    }

    private Object emitState(int selector, Object... args) {
        int reduced = selector % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (reduced) {
            case 5:
                Object elem = args[0];
                int label2 = this.label;
                this.item = elem;
                int label3 = label2;
                // Setting the sign bit keeps the lower label bits intact, so a label of 1 becomes
                // Integer.MIN_VALUE | 1.
                label3 |= Integer.MIN_VALUE;
                this.label = label3;
                // The resumed call passes null as the item and this object as the continuation.
                // emit's return value, including any suspension marker, is returned unchanged.
                return this.flow.emit(null, this);
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int j, Object... nullableArray) {
        return emitState(j, nullableArray);
    }
}
