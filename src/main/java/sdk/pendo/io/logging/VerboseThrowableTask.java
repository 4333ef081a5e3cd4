package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a throwable to the logger.
 */
public class VerboseThrowableTask extends NetworkTask {

    public final Throwable throwable;

    public VerboseThrowableTask(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override public void execute() {
        PendoLogger.access$000().verbose(throwable);
    }
}
