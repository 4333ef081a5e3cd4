package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a throwable, a message and its arguments to the logger.
 */
public class WarnThrowableMessageTask extends NetworkTask {

    public final Throwable throwable;
    public final String format;
    public final Object[] args;

    public WarnThrowableMessageTask(Throwable throwable, String format, Object[] args) {
        this.throwable = throwable;
        this.format = format;
        this.args = args;
    }

    @Override
    public void execute() {
        PendoLogger.access$000().warn(throwable, format, args);
    }
}
