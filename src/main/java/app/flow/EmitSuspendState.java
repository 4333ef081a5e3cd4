/*
 * Keeps the suspended state of an EmitTarget.emit call. Resuming stores the incoming result, sets
 * label's sign bit and re-enters emit with this object as the continuation. Handle reduces tokens
 * by a seed-derived modulus and forwards unmatched remainders to ContinuationBase2.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class EmitSuspendState extends ContinuationBase2 {
    /**
     * Resume point; the resume branch sets its sign bit.
     */
    public int label;
    public Object objectSlot0;
    public Object result;
    /**
     * Target whose emit is called again on resume.
     */
    public final EmitTarget target;

    public EmitSuspendState(EmitTarget target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        return (Object) handle(302029, obj);
    }

    @Override
    public Object dispatch(int n, Object... args) {
        return handle(n, args);
    }

    private Object handle(int n, Object... args) {
        int index = n % (0x3a11b7a ^ SeedState.getSeed());
        switch (index) {
            case 5:
                result = args[0];
                // Marks the continuation as resumed before re-entering emit.
                label |= Integer.MIN_VALUE;
                // A null value goes in, so the resumed emit must rely on the state stored here.
                return this.target.emit(null, this);
            default:
                return super.dispatch(index, args);
        }
    }
}
