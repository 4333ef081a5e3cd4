/*
 * Adapts the Sink interface for the gate activity: each accepted object is cast to String and
 * passed through the static bridge to that activity's private link handling.
 */
package sdk.pendo.io.activities;

import sdk.pendo.io.functional.Sink;

public final class PendoGateActivityLinkHandler implements Sink {
    public final PendoGateActivity f$0;

    public PendoGateActivityLinkHandler(PendoGateActivity pendoGateActivity) {
        this.f$0 = pendoGateActivity;
    }

    @Override
    public final void accept(Object obj) {
        PendoGateActivity.$r8$lambda$KC_k07tNAoBj_Z5qU5TS6nGToYY(this.f$0, (String) obj);
    }
}
