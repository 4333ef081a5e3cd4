/*
 * Runs network tasks on RxJava workers backed by two fixed thread pools. A single-thread pool runs
 * SendDataTask and ResponseListener tasks one at a time in submission order. A four-thread pool
 * runs every other task concurrently. startRequest passes the task to dispatch, which chooses the
 * pool, attaches a worker and schedules the task.
 */
package sdk.pendo.io.guide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.flow.SeedState;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler.Worker;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.session.ResponseListener;
import sdk.pendo.io.session.SendDataTask;

public final class NetworkExecutors {
    public static ExecutorService serialPool = Executors.newFixedThreadPool(1);
    public static ExecutorService networkPool = Executors.newFixedThreadPool(4);

    public static void startRequest(NetworkTask request) {
        dispatch(373558, request);
    }

    public static Object dispatch(int _id, Object... _args) {
        switch (_id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2: {
                NetworkTask req = (NetworkTask) _args[0];
                boolean serialExecutor = req instanceof SendDataTask || req instanceof ResponseListener;
                ExecutorService pool = serialExecutor ? serialPool : networkPool;
                // Each request gets a new worker over the chosen pool. The task is handed that
                // worker before it is scheduled, so it already holds the worker when it runs.
                Worker w = Schedulers.from(pool).createWorker();
                req.setWorker(w);
                w.schedule(req);
                return null;
            }
            default:
                return null;
        }
    }
}
