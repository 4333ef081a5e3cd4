/*
 * Forwards each accepted command to one static PendoGlobalCommandHandler method. dispatch reaches
 * that method only when accept's fixed code leaves remainder 503 under the seeded divisor.
 */
package sdk.pendo.io.actions.handlers;

import app.flow.SeedState;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.functional.Sink;

public final class PendoGlobalCommandHandler$$ExternalSyntheticLambda2 implements Sink {
    // Routes a call code to its action; the divisor depends on the runtime seed.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // The first argument is cast to PendoCommand at run time. A null element passes
                // the cast and reaches the handler as null.
                PendoGlobalCommandHandler.$r8$lambda$eAx30GyxouBVfPR8nsSZweQ9tTw((PendoCommand) objArr[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatch(123697, obj);
    }

    @Override
    public Object invokeByCode(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
