/*
 * Turns a BootstrapManager plus a bound string into a Sink: each accepted value becomes the third
 * argument of BootstrapManager.onErrorReportReadyFor, routed through a seed-dependent dispatcher.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Sink;

public final class BootstrapManagerErrorReportStarter implements Sink {
    public final BootstrapManager f$0;
    public final String f$1;

    public BootstrapManagerErrorReportStarter(BootstrapManager bootstrapManager, String str) {
        this.f$0 = bootstrapManager;
        this.f$1 = str;
    }

    private Object dispatchAccept(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // args[0] holds the accepted value and must be a String or null, else the cast
                // throws ClassCastException.
                BootstrapManager.onErrorReportReadyFor(this.f$0, this.f$1, (String) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatchAccept(103827, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchAccept(methodId, args);
    }
}
