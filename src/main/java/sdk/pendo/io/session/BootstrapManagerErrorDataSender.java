/*
 * Binds a BootstrapManager and a string into an Action that, when run, passes both to
 * BootstrapManager.sendErrorDataFor through a seed-dependent dispatcher.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Action;

public final class BootstrapManagerErrorDataSender implements Action {
    public final BootstrapManager f$0;
    /**
     * Captured at construction and passed unchanged as the second argument of sendErrorDataFor.
     */
    public final String f$1;

    public BootstrapManagerErrorDataSender(BootstrapManager bootstrapManager, String str) {
        this.f$0 = bootstrapManager;
        this.f$1 = str;
    }

    private Object dispatchRun(int methodId, Object... args) {
        // Only remainder 3272 sends; other remainders return null without calling anything.
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3272:
                BootstrapManager.sendErrorDataFor(this.f$0, this.f$1);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        dispatchRun(114544);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchRun(methodId, args);
    }
}
