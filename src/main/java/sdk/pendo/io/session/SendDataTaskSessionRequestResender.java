/*
 * Adapts a$h to the e callback. Each received value is cast to String and passed, with the stored
 * task, to a$h's static bridge, either directly through accept or through the coded dispatcher.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.e;

public final class SendDataTaskSessionRequestResender implements e {
    public final a$h f$0;

    public SendDataTaskSessionRequestResender(a$h task) {
        this.f$0 = task;
    }

    @Override
    public final void accept(Object obj) {
        a$h.$r8$lambda$se6hlRmoCkTwg87B8hwusgmf9gI(this.f$0, (String) obj);
    }

    // Reduced code 503 forwards the first argument the same way as accept(Object)
    @Override
    public Object νǗ(int code, Object... args) {
        // Any other reduced code does nothing and returns null.
        switch (code % (0x3a11b7a ^ SeedState.value())) {
            case 503:
                a$h.$r8$lambda$se6hlRmoCkTwg87B8hwusgmf9gI(this.f$0, (String) args[0]);
                return null;
            default:
                return null;
        }
    }
}
