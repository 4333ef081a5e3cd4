package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a priority and a throwable to the logger.
 */
public class CodeThrowableTask extends NetworkTask {

  public final int priority;
  public final Throwable throwable;

  public CodeThrowableTask(int priority, Throwable throwable) {
    this.priority = priority;
    this.throwable = throwable;
  }

  @Override public void execute() {
    PendoLogger.access$000().logAt(priority, throwable);
  }
}
