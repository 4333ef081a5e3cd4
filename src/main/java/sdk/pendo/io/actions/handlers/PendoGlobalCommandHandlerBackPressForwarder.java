/*
 * Keeps a PendoGlobalCommandHandler from its constructor. Each command given to accept goes to a
 * static method together with that handler, but only when dispatch's seeded remainder for accept's
 * fixed code is 503.
 */
package sdk.pendo.io.actions.handlers;

import app.flow.SeedState;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.functional.Sink;

public final class PendoGlobalCommandHandlerBackPressForwarder implements Sink {
    /**
     * Handler captured at construction. It is passed as the first argument on every call that
     * reaches the static method.
     */
    public final PendoGlobalCommandHandler f$0;

    public PendoGlobalCommandHandlerBackPressForwarder(PendoGlobalCommandHandler pendoGlobalCommandHandler) {
        this.f$0 = pendoGlobalCommandHandler;
    }

    // Routes a call code to its action; the divisor depends on the runtime seed.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // The command comes from objArr[0]. Any other type there throws ClassCastException
                // before the handler runs.
                PendoGlobalCommandHandler.$r8$lambda$nK23ZDmchLhzrQZc_zeN8l3hNV0(this.f$0, (PendoCommand) objArr[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatch(338293, obj);
    }

    @Override
    public Object invokeByCode(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
