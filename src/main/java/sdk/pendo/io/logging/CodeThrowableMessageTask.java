package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a priority, a throwable, a message and its arguments to the logger.
 */
public class CodeThrowableMessageTask extends NetworkTask {

  public final int priority;
  public final Throwable throwable;
  public final String format;
  public final Object[] args;

  public CodeThrowableMessageTask(int priority, Throwable throwable, String format, Object[] args) {
    this.priority = priority;
    this.throwable = throwable;
    this.format = format;
    this.args = args;
  }

  @Override public void execute() {
    PendoLogger.access$000().logAt(priority, throwable, format, args);
  }
}
