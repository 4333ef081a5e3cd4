package sdk.pendo.io.logging;

import android.util.Log;

/** The logger planted in debug mode: every message goes to the platform log at its level. */
public class DebugLogger extends PendoLoggerCore {
    @Override
    public void write(int priority, String tag, String message, Throwable thrown) {
        String text = thrown == null ? message : message + '\n' + Log.getStackTraceString(thrown);
        Log.println(priority, tag == null ? "" : tag, text == null ? "" : text);
    }
}
