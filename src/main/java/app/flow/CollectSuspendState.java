/*
 * Holds the suspended state of a Flow.collect call so that it can be resumed later. The slots keep
 * locals across a suspension, label records the resume point, and result carries the value passed
 * back in. On resume, invokeSuspend stores the result, sets the sign bit of label and calls the
 * owner's collect again with this object as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class CollectSuspendState extends ContinuationBase2 {
    /**
     * Integer and object slots keep the suspended call's local values between suspension and
     * resumption.
     */
    public int intSlot0;
    public int intSlot1;
    public Object result;
    public Object objectSlot0;
    /**
     * Resume point of the state machine; the resume branch ORs in the sign bit.
     */
    public int label;
    public Object objectSlot1;
    /**
     * Flow whose collect is re-entered on every resume.
     */
    public final kotlinx.coroutines.flow.Flow owner;

    public CollectSuspendState(kotlinx.coroutines.flow.Flow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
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
                // Marks the continuation as resumed before re-entering collect.
                label |= Integer.MIN_VALUE;
                // Passes a null collector, so anything the resumed call needs must already sit in
                // this object's fields.
                return this.owner.collect(null, this);
            default:
                return super.dispatch(index, args);
        }
    }
}
