/*
 * Holds the suspended state of an EmitTarget.emit call. When resumed, it stores the result in
 * value, sets bit 31 of label, and calls emit again with null and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class EmitContinuation8 extends ContinuationBase2 {

    public final EmitTarget collector;
    public Object value;
    public Object savedState;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        return invokeSuspendHelper(270237, result);
    }

    private Object invokeSuspendHelper(int plainOpcode, Object... args) {
        // The opcode is the given number modulo the seed XOR a fixed mask, read on every call.
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 5:
                Object result = args[0];
                this.value = result;
                int current = this.label;
                // -1 - y equals ~y, so this is ~(~x & ~MIN_VALUE), which is x | MIN_VALUE. For
                // example, label 1 becomes 0x80000001.
                this.label = -1 - (-1 - current & -1 - Integer.MIN_VALUE);
                return this.collector.emit(null, this);
            default:
                // Unmatched opcodes are handled by ContinuationBase2's dispatch.
                return super.dispatch(opcode, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return invokeSuspendHelper(op, args);
    }

    public EmitContinuation8(EmitTarget collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
}
