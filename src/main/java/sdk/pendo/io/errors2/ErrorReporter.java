package sdk.pendo.io.errors2;

import android.content.Context;

/** Where the SDK's failure reports go: set up once with the application's context, when the last crash's kept report is sent. */
public final class ErrorReporter {
    private static volatile Context context;

    private ErrorReporter() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
        PendoScope.getSession(context);
    }

    public static boolean isInited() {
        return context != null;
    }
}
