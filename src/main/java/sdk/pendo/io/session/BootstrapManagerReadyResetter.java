/*
 * Packages a BootstrapManager into an Action whose run hands it to the static
 * BootstrapManager.resetReadyFor, routed through a dispatcher keyed on the seed-derived remainder.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Action;

public final class BootstrapManagerReadyResetter implements Action {
    public final BootstrapManager f$0;

    public BootstrapManagerReadyResetter(BootstrapManager bootstrapManager) {
        this.f$0 = bootstrapManager;
    }

    private Object dispatchRun(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3272:
                BootstrapManager.resetReadyFor(this.f$0);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        // The fixed code resets only if it leaves remainder 3272 under the current seed; otherwise
        // run does nothing.
        dispatchRun(305296);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchRun(methodId, args);
    }
}
