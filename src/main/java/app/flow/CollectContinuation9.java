/*
 * Resumption object for a suspended FunctionFlow.collect call: it stores the incoming result and
 * re-enters collect with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CollectContinuation9
extends ContinuationBase2 {

    int label;
    Object L$0;
    Object result;
    final FunctionFlow flow;

    public CollectContinuation9(FunctionFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    // Opcode 5 resumes the suspended collect call
    private Object dispatchInternal(int opcode, Object... args) {
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (route) {
            case 5:
                this.result = args[0];
                // The sign bit of label is set before re-entry, and label, L$0 and result carry
                // the suspended call's state between entries.
                label |= Integer.MIN_VALUE;
                return flow.collect(null, this);
            default:
                return super.dispatch(route, args);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        return dispatchInternal(123199, o);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }

}
