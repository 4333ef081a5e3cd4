/*
 * Holds the suspended state of a collect call on a flow, and re-enters that call when resumed.
 * invokeSuspend goes through an opcode dispatch. The case that handles it stores the result in
 * value, sets the top bit of flags, and calls collect again with this object as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class CollectContinuation4 extends ContinuationBase2 {

    public final kotlinx.coroutines.flow.Flow collector;
    public Object savedCollector;
    public int label;
    public int index;
    public Object value;
    public Object savedState;
    public int flags;

    @Override
    public final Object invokeSuspend(Object result) {
        return invokeSuspendHelper(71537, result);
    }

    private Object invokeSuspendHelper(int plainOpcode, Object... args) {
        // The opcode is the given number modulo the seed XOR a fixed mask. The seed is read on
        // every call, so the case chosen depends on SeedState at that moment.
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 5:
                Object result = args[0];
                this.value = result;
                // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so flags 3
                // becomes 0x80000003.
                this.flags |= Integer.MIN_VALUE;
                // collect receives null as its collector argument and this object as its
                // continuation.
                return this.collector.collect(null, this);
            default:
                // An opcode with no case here goes to ContinuationBase2's dispatch.
                return super.dispatch(opcode, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return invokeSuspendHelper(op, args);
    }

    public CollectContinuation4(kotlinx.coroutines.flow.Flow collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
}
