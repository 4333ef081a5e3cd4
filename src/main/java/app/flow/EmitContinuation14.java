/*
 * Continuation for an emit on a CountingCollector. When case 5 runs, it saves the result and sets
 * the label's sign bit. It then calls the collector's emit again, with a null value and itself as
 * the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class EmitContinuation14
extends ContinuationBase {
    public final CountingCollector downstream;
    public Object value;
    public Object result;
    public int label;

    public EmitContinuation14(CountingCollector countingCollector, Continuation continuation) {
        super(continuation);
        this.downstream = countingCollector;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        // Tokens with no case here go to ContinuationBase.dispatch.
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 5: {
                this.result = params[0];
                // Adding MIN_VALUE and then subtracting label & MIN_VALUE gives label | MIN_VALUE.
                // For example, 1 becomes 0x80000001, while 0x80000001 stays the same because the
                // two terms cancel.
                this.label = this.label + Integer.MIN_VALUE - (this.label & Integer.MIN_VALUE);
                return this.downstream.emit(null, this);
            }
        }
        return super.dispatch(token, params);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(127173, p0);
    }

    @Override
    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
