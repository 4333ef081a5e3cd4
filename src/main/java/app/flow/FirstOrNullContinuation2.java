/*
 * Resumption object for a suspended FlowKt.firstOrNull call. It stores the incoming result and
 * re-enters firstOrNull with itself as the continuation, keeping two spilled values in L$0 and
 * L$1.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings("unchecked")
public final class FirstOrNullContinuation2
        extends ContinuationBase2 {

    int label;
    Object L$0;
    Object result;
    Object L$1;

    public FirstOrNullContinuation2(Continuation continuation) {
        super(continuation);
    }

    // Routes obfuscated opcodes; 5 resumes the suspended firstOrNull call
    private Object dispatchInternal(int opcode, Object... args) {
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (route) {
            case 5:
                this.result = args[0];
                // The sign bit of label is set before the call re-enters, so this object's saved
                // fields describe where it stopped.
                label |= Integer.MIN_VALUE;
                return FlowKt.firstOrNull(null, null, this);
            default:
                return super.dispatch(route, args);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        return dispatchInternal(210627, o);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }
}
