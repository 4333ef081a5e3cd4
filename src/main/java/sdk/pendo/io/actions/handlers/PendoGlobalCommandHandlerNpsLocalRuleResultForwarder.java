/*
 * Captures a string and a StepModel at construction. When a Boolean result arrives through accept,
 * it passes all three to a static PendoGlobalCommandHandler method, provided dispatch's seeded
 * remainder for accept's fixed code is 503.
 */
package sdk.pendo.io.actions.handlers;

import app.flow.SeedState;

import sdk.pendo.io.models.StepModel;
import sdk.pendo.io.functional.Sink;

public final class PendoGlobalCommandHandlerNpsLocalRuleResultForwarder implements Sink {
    /**
     * Text given to the constructor, passed first to the handler method.
     */
    public final String f$0;
    /**
     * Step given to the constructor, passed second, ahead of the Boolean that arrives later.
     */
    public final StepModel f$1;

    public PendoGlobalCommandHandlerNpsLocalRuleResultForwarder(String str, StepModel stepModel) {
        this.f$0 = str;
        this.f$1 = stepModel;
    }

    // Routes a call code to its action; the divisor depends on the runtime seed.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // The incoming value is cast to Boolean. Anything else throws ClassCastException,
                // while a null reaches the handler as null.
                PendoGlobalCommandHandler.lambda$onNpsLocalRuleResultReady$0(this.f$0, this.f$1, (Boolean) objArr[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatch(346241, obj);
    }

    @Override
    public Object invokeByCode(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
