/*
 * Sends each command given to accept to one static PendoGlobalCommandHandler method by way of
 * dispatch. The method runs only when accept's fixed code leaves remainder 503 under the seeded
 * divisor.
 */
package sdk.pendo.io.actions.handlers;

import app.flow.SeedState;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.functional.Sink;

public final class PendoGlobalCommandHandler$$ExternalSyntheticLambda1 implements Sink {
    // Routes a call code to its action; the divisor depends on the runtime seed.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                PendoGlobalCommandHandler.$r8$lambda$B_cz88cas3zqBKfw2QV8sORg2Jk((PendoCommand) objArr[0]);
                return null;
            // Any other remainder returns null and runs nothing, so accept then drops the command
            // without any signal.
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatch(40243, obj);
    }

    @Override
    public Object invokeByCode(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
