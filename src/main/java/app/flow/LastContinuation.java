/*
 * Resumption object for a suspended FlowKt.last call: it stores the incoming result and re-enters
 * last with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings("unchecked")
public final class LastContinuation
        extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    int label;
    Object L$0;
    Object result;

    public LastContinuation(Continuation continuation) {
        super(continuation);
    }

    // Opcode 5 resumes the suspended last call
    private Object dispatchInternal(int opcode, Object... args) {
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (route) {
            case 5:
                this.result = args[0];
                label |= Integer.MIN_VALUE;
                return FlowKt.last(null, this);
            default:
                // Unlike its sibling continuations, unmatched routes return null here instead of
                // reaching a parent dispatch.
                return null;
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        return dispatchInternal(282159, o);
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }
}
