package sdk.pendo.io.guide;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/** The host application, its id and version, taken from the context the SDK is given. */
public final class DeviceHelper {
    private static Application application;

    private DeviceHelper() {
    }

    /** The application of a context (kept for the other lookups), or null. */
    public static Application getApplication(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application) {
            application = (Application) app;
            return application;
        }
        return context instanceof Application ? (application = (Application) context) : null;
    }

    /** The application kept by the last getApplication(context), or null. */
    public static Application getKeptApplication() {
        return application;
    }

    public static String getHostAppId() {
        return application == null ? null : application.getPackageName();
    }

    /** The host app's version name, or null when it has none. */
    public static String getAppVersion() {
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
