/*
 * Resumption object for a suspended call on a ProducerFlow2. It stores the incoming result and
 * re-enters the owner through its dispatch route 170884, passing itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class OwnedContinuation
        extends ContinuationBase2 {

    int label;
    Object L$0;
    Object result;
    final ProducerFlow2 owner;

    public OwnedContinuation(ProducerFlow2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Opcode 5 resumes the suspended call on the owner
    private Object dispatchInternal(int opcode, Object... args) {

        int evt = opcode % (0x3a11b7a ^ SeedState.getSeed());

        switch (evt) {
            case 5:
                this.result = args[0];
                // The sign bit of label is set before re-entry, and label, L$0 and result keep the
                // call's state between entries.
                this.label |= 0x80000000;
                return owner.dispatch(170884, null, this);
            default: {
                Object v = super.dispatch(evt, args);
                return v;
            }
        }
    }

    @Override
    final public Object invokeSuspend(Object result) {
        return dispatchInternal(99355, result);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }
}
