/*
 * A shared continuation that discards any value it is resumed with and reports the empty coroutine
 * context. Both interface methods go through an opcode dispatch. One case drops its argument and
 * returns null, another returns CONTEXT, and unmatched opcodes return null without throwing.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation, Dispatchable {

    /**
     * The single shared instance holds no per-use state.
     */
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final CoroutineContext CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override
    public CoroutineContext getContext() {
        return (CoroutineContext) dispatchHelper(370927);
    }

    @Override
    public void resumeWith(Object result) {
        dispatchHelper(15185, result);
    }

    private Object dispatchHelper(int plainOpcode, Object... args) {
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 3263:
                // The resume value is read but not stored, so resuming has no effect.
                Object result = args[0];
                return null;
            case 1345:
                return CONTEXT;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }
}
