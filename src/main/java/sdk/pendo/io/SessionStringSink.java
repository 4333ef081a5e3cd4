/*
 * Sink bound to one SessionData: accept sends its argument through dispatch, and case 503 passes
 * the session data and the argument, cast to String, to PendoCore.applySessionDataAfterReset.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.functional.Sink;

public final class SessionStringSink implements Sink {
    public final SessionData f$0;

    public SessionStringSink(SessionData sessionData) {
        this.f$0 = sessionData;
    }

    private Object dispatch(int msg, Object... args) {
        // Any other remainder returns null without applying the session data; a non-String
        // argument throws ClassCastException.
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 503:
                PendoCore.applySessionDataAfterReset(this.f$0, (String) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // sdk.pendo.io.functional.Sink
    public final void accept(Object obj) {
        dispatch(382007, obj);
    }

    @Override
    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
