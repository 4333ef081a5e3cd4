/*
 * Runs work on a lazily created single-thread executor whose only thread is a WorkerThread2. Its
 * state is static: the executor, the worker thread, and a count of posted tasks not yet finished.
 * postToExecutor and CountedRunnable change that state under the class lock. runSafely runs the
 * task inline when it is already on the worker thread, and otherwise posts it. Each post raises
 * the count, and CountedRunnable tears the executor down when the count drops to zero so the next
 * post starts a new one.
 */
package sdk.pendo.io.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

import app.flow.SeedState;

public class WorkerThread2 extends Thread {


    /**
     * Logger that CountedRunnable uses to report task failures.
     */
    public static final Logger logger = Logger.getLogger(WorkerThread2.class.getName());
    /**
     * The thread made by WorkerThreadFactory. It is null after teardown.
     */
    public static WorkerThread2 workerThread;

    public static ExecutorService executor;
    public static final ThreadFactory threadFactory = new WorkerThreadFactory();
    /**
     * Posted tasks not yet finished. postToExecutor and CountedRunnable change it under the class
     * lock.
     */
    public static int pendingCount = 0;

    public WorkerThread2(Runnable runnable) {
        super(runnable);
    }

    public WorkerThread2(Runnable runnable, WorkerThreadFactory factory) {
        this(runnable);
    }

    /**
     * Branches 4 to 13 back the static methods below. An id that leaves any other remainder
     * returns null.
     */
    public static Object dispatch(int id, Object... args) {
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 4:
                executor = (ExecutorService) args[0];
                return executor;
            case 5:
                return workerThread;
            case 6:
                workerThread = (WorkerThread2) args[0];
                return workerThread;
            case 7:
                Runnable runnable = (Runnable) args[0];
                // On the worker thread, the task runs inline instead of being queued behind the
                // task that is running now.
                if (isMainThread()) {
                    runnable.run();
                    return null;
                }
                postToExecutor(runnable);
                return null;
            case 8:
                return logger;
            case 9:
                Runnable runnable2 = (Runnable) args[0];
                Executor executor2;
                // The increment and the lazy creation happen together under the lock, so
                // CountedRunnable cannot shut down the executor picked here before this task is
                // counted.
                synchronized (WorkerThread2.class) {
                    pendingCount++;
                    if (executor == null) {
                        executor = Executors.newSingleThreadExecutor(threadFactory);
                    }
                    executor2 = executor;
                }
                // execute is called outside the lock, and each task is wrapped so that its finish
                // lowers the count.
                executor2.execute(new CountedRunnable(runnable2));
                return null;
            case 10:
                return pendingCount;
            case 11:
                // returns the count before it was decremented
                int i = pendingCount;
                pendingCount = i - 1;
                return i;
            case 12:
                return executor;
            case 13:
                // An identity check against the stored worker thread. It is false when no worker
                // thread exists.
                return Thread.currentThread() == workerThread;
            default:
                return null;
        }
    }

    public static ExecutorService setExecutor(ExecutorService executor2) {
        return (ExecutorService) dispatch(361638, executor2);
    }

    public static WorkerThread2 getWorkerThread() {
        return (WorkerThread2) dispatch(381509, new Object[0]);
    }

    public static WorkerThread2 setWorkerThread(WorkerThread2 workerThread2) {
        return (WorkerThread2) dispatch(389458, workerThread2);
    }

    public static void runSafely(Runnable runnable) {
        dispatch(389459, runnable);
    }

    public static Logger getLogger() {
        return (Logger) dispatch(353694, new Object[0]);
    }

    public static void postToExecutor(Runnable runnable) {
        dispatch(51671, runnable);
    }

    public static int getPendingCount() {
        return ((Integer) dispatch(178840, new Object[0])).intValue();
    }

    public static int decrementPendingCount() {
        return ((Integer) dispatch(369593, new Object[0])).intValue();
    }

    public static ExecutorService getExecutor() {
        return (ExecutorService) dispatch(12, new Object[0]);
    }

    public static boolean isMainThread() {
        return ((Boolean) dispatch(166921, new Object[0])).booleanValue();
    }
}
