/*
 * Network task that, when executed, asks its BootstrapManager to try refreshing auth and does not
 * use the boolean that call returns.
 */
package sdk.pendo.io.session;

import sdk.pendo.io.network.interfaces.NetworkTask;

public class FlushTask extends NetworkTask {

    public final BootstrapManager bootstrapManager;

    public FlushTask(BootstrapManager bootstrapManager) {
        this.bootstrapManager = bootstrapManager;
    }

    @Override // sdk.pendo.io.network.interfaces.NetworkTask
    public void execute() {
        this.bootstrapManager.tryRefreshAuth();
    }
}
