package sdk.pendo.io.network.interfaces;

/**
 * A unit of work handed to an executor (NetworkExecutors.startRequest, a buffer's flush task, the logger's
 * deferred message tasks): running it executes it. Written from its subclasses and callers.
 */
public abstract class NetworkTask implements Runnable {

    /** The executor's worker that runs this task (NetworkExecutors.startRequest); disposed once the task ran. */
    private io.reactivex.rxjava3.core.Scheduler.Worker worker;

    public void setWorker(io.reactivex.rxjava3.core.Scheduler.Worker worker) {
        this.worker = worker;
    }

    public abstract void execute();

    /**
     * The dispatch hook that subclasses override to run their members by code (ErrorReportTask,
     * ResponseListener, DebugDataTask); a code that no subclass handles runs nothing.
     */
    public Object invokeByCode(int code, Object... args) {
        return null;
    }

    @Override
    public void run() {
        try {
            execute();
        } finally {
            if (worker != null) {
                worker.dispose();
            }
        }
    }
}
