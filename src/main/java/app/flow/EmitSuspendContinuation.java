package app.flow;

import kotlin.coroutines.Continuation;

// Written from its caller (SuspendCallHelper's emit-then-abort): the continuation of that call, keeping
// the collector across the emit; resumed, it re-enters the call.
public final class EmitSuspendContinuation extends ContinuationBase2 {
    public int label;
    public Object result;
    public Object savedCollector;

    public EmitSuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return SuspendCallHelper.dispatchStatic(1, null, null, this);
    }
}
