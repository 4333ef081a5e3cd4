package sdk.pendo.io.logging;

import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Deferred task that passes a priority, a message and its arguments to the logger.
 */
public class CodeMessageTask extends NetworkTask {

  public final int priority;
  public final String format;
  public final Object[] args;

  public CodeMessageTask(int priority, String format, Object[] args) {
    this.priority = priority;
    this.format = format;
    this.args = args;
  }

  @Override public void execute() {
    PendoLogger.access$000().logAt(priority, format, args);
  }
}
