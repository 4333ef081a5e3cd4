/*
 * A HandlerThread that runs FileBuffer's posted tasks through a Handler bound to its own Looper.
 * init must run after start, because getLooper has no Looper before the thread runs. post and
 * postDelayed call init lazily if needed. removeCallbacks does nothing before init.
 */
package sdk.pendo.io.event;

import android.os.Handler;
import android.os.HandlerThread;

public class WriterThread
extends HandlerThread {
    public Handler handler;
    public Thread.UncaughtExceptionHandler exceptionHandler;

    public WriterThread(String name) {
        super(name);
    }

    public void init() {
        this.handler = new Handler(this.getLooper());
        // The handler is installed together with the Handler, so failures in posted tasks get
        // logged.
        this.setUncaughtExceptionHandler(this.exceptionHandler = new WriterExceptionHandler(this));
    }

    public void post(Runnable runnable) {
        if (this.handler == null) {
            this.init();
        }
        this.handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (this.handler == null) {
            this.init();
        }
        this.handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        // The field is read into a local once, so the null check and the call use the same
        // Handler.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
