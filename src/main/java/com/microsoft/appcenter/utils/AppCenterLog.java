package com.microsoft.appcenter.utils;

import android.util.Log;

/** App Center's log. */
public final class AppCenterLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
