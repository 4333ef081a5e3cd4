package sdk.pendo.io.guide;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about the host app. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the host app is built debuggable. */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
