package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a throwable to the logger.
 */
public class WarnThrowableTask extends NetworkTask {

    public final Throwable throwable;

    public WarnThrowableTask(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override public void execute() {
        PendoLogger.access$000().error(throwable);
    }
}
