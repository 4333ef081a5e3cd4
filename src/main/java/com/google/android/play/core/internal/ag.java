package com.google.android.play.core.internal;

import android.util.Log;

import java.util.Locale;

/** Play Core's logger under one tag: a at debug, d at info, b at warn, c and e at error. */
public final class ag {
    public final String a;

    public ag(String tag) {
        this.a = tag;
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public void a(String format, Object... args) {
        Log.d(a, format(format, args));
    }

    public void b(String format, Object... args) {
        Log.w(a, format(format, args));
    }

    public void c(Throwable error, String format, Object... args) {
        Log.e(a, format(format, args), error);
    }

    public void d(String format, Object... args) {
        Log.i(a, format(format, args));
    }

    public void e(String format, Object... args) {
        Log.e(a, format(format, args));
    }
}
