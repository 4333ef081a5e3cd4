/*
 * Wraps each task posted to WorkerThread2's executor. Each finish, normal or failed, lowers the
 * shared pending count, and when the count reaches zero the executor is shut down and cleared. A
 * failure is logged at SEVERE with the throwable and then rethrown to the executor's thread.
 */
package sdk.pendo.io.executor;

import java.util.logging.Level;

import app.flow.ArgChecker;
import app.flow.SeedState;

public class CountedRunnable implements Runnable {
    /**
     * The task supplied to postToExecutor.
     */
    public final Runnable task;

    public CountedRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        dispatch(392724, new Object[0]);
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            // The task runs only for an id whose remainder is 3272. Any other id returns null
            // without running it.
            case 3272:
                try {
                    this.task.run();
                } catch (Throwable th) {
                    WorkerThread2.getLogger().log(Level.SEVERE, ArgChecker.decodeString("", (short) (SeedState.getSeed() ^ 3293), (short) (SeedState.getSeed() ^ 31012)), th);
                    throw th;
                } finally {
                    // shut the executor down once no task is pending
                    synchronized (WorkerThread2.class) {
                        // Taking the class lock pairs with the lock in postToExecutor. That method
                        // raises the count before it releases the lock, so the count cannot reach
                        // zero while a new post still holds the old executor.
                        WorkerThread2.decrementPendingCount();
                        if (WorkerThread2.getPendingCount() == 0) {
                            WorkerThread2.getExecutor().shutdown();
                            // Clearing both fields makes the next post create a fresh executor,
                            // and with it a fresh worker thread.
                            WorkerThread2.setExecutor(null);
                            WorkerThread2.setWorkerThread(null);
                        }
                    }
                }
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
