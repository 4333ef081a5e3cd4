package sdk.pendo.io.network.interfaces;

/**
 * A unit of work handed to an executor (NetworkExecutors.startRequest, a buffer's flush task, the logger's
 * deferred message tasks): running it executes it. Written from its subclasses and callers.
 */
public abstract class NetworkTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
