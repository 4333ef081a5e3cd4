package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a throwable to the logger.
 */
public class FatalThrowableTask extends NetworkTask {

    public final Throwable throwable;

    public FatalThrowableTask(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override public void execute() {
        PendoLogger.access$000().wtf(throwable);
    }
}
