package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a message and its arguments to the logger.
 */
public class DebugMessageTask extends NetworkTask {

    public final String format;
    public final Object[] args;

    public DebugMessageTask(String format, Object[] args) {
        this.format = format;
        this.args = args;
    }

    @Override public void execute() {
        PendoLogger.access$000().debug(format, args);
    }
}
