/*
 * Holds the suspended state of a FlowKt.firstOrNull call. When resumed, it stores the result, sets
 * bit 31 of label, and calls firstOrNull again with a null flow and itself as continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

public final class FirstOrNullContinuation extends ContinuationBase2 {

    public Object collector;
    public Object value;
    public Object savedState;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        return invokeSuspendHelper(349717, result);
    }

    private Object invokeSuspendHelper(int plainOpcode, Object... args) {
        // The opcode is reduced modulo the seed XOR a fixed mask, so the matching case depends on
        // SeedState.
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 5:
                Object result = args[0];
                this.value = result;
                int current = this.label;
                // MIN_VALUE + x - (x & MIN_VALUE) equals x | MIN_VALUE. If bit 31 is clear it is
                // added, and if it is set it is added and subtracted again. For example, 2 becomes
                // 0x80000002.
                this.label = Integer.MIN_VALUE + current - (current & Integer.MIN_VALUE);
                return FlowKt.firstOrNull(null, this);
            default:
                return super.dispatch(opcode, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return invokeSuspendHelper(op, args);
    }

    public FirstOrNullContinuation(Continuation completion) {
        super(completion);
    }
}
