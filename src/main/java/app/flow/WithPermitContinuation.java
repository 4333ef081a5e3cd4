/*
 * Continuation for a suspending call through kotlinx Semaphore withPermit, with slots for a
 * semaphore and an action. When case 5 runs, it saves the result, sets the label's sign bit and
 * calls SemaphoreKt.withPermit again, passing null arguments and itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.SemaphoreKt;

/**
 * State machine for withPermit().
 */
public final class WithPermitContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object semaphore;
    public Object action;

    public WithPermitContinuation(Continuation $completion) {
        super($completion);
    }

    private Object dispatchCore(int opcode, Object ... params) {
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 5: {
                Object p0 = params[0];
                this.result = p0;
                // OR with MIN_VALUE sets only the sign bit and leaves the low 31 bits as they
                // were.
                this.label |= Integer.MIN_VALUE;
                return SemaphoreKt.withPermit(null, null, this);
            }
        }
        // Tokens with no case return null instead of reaching a superclass dispatch.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(91407, p0);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
