package sdk.pendo.io.tracking;

import java.util.ArrayList;
import java.util.List;

import sdk.pendo.io.network.interfaces.NetworkTask;

/** Runs queued work unless paused; a flush runs what is queued. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final List<NetworkTask> queue = new ArrayList<>();
    private boolean paused;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized void enqueue(NetworkTask task) {
        queue.add(task);
    }

    /** Runs the queued tasks in order, unless paused. */
    public void flush() {
        List<NetworkTask> tasks;
        synchronized (this) {
            if (paused) {
                return;
            }
            tasks = new ArrayList<>(queue);
            queue.clear();
        }
        for (NetworkTask task : tasks) {
            task.run();
        }
    }
}
