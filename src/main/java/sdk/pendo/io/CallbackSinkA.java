/*
 * Adapts a phases callback to Sink: accept sends its argument through dispatch, and case 503 hands
 * the stored callback and the argument, cast to Boolean, to PendoCore.handleInitFailure.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

import sdk.pendo.io.functional.Sink;

public final class CallbackSinkA implements Sink {
    public final PendoPhasesCallbackInterface f$0;

    public CallbackSinkA(PendoPhasesCallbackInterface pendoPhasesCallbackInterface) {
        this.f$0 = pendoPhasesCallbackInterface;
    }

    private Object dispatch(int msg, Object... args) {
        // Any other remainder returns null without acting; a non-Boolean argument throws
        // ClassCastException at the cast.
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 503:
                PendoCore.handleInitFailure(this.f$0, (Boolean) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // sdk.pendo.io.functional.Sink
    public final void accept(Object obj) {
        dispatch(358163, obj);
    }

    @Override
    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
