package sdk.pendo.io.tracking;

/** Whether tracking is scheduled to start (scheduled while no stored visitor can resume it). */
public final class TrackingScheduler {
    private static final TrackingScheduler INSTANCE = new TrackingScheduler();
    private volatile boolean scheduled;

    public static TrackingScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule() {
        scheduled = true;
    }

    public void cancel() {
        scheduled = false;
    }

    public boolean isScheduled() {
        return scheduled;
    }
}
