package sdk.pendo.io.threading;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread: ViewUtils schedules view updates through it. Written from that caller. */
public final class MainThreadScheduler {

    private static final MainThreadScheduler INSTANCE = new MainThreadScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadScheduler() {
    }

    public static MainThreadScheduler instance() {
        return INSTANCE;
    }

    /** Posts the work to the main thread's queue. */
    public void schedule(Runnable work) {
        handler.post(work);
    }
}
