package com.google.android.play.core.splitinstall;

import android.content.Context;

/** Split install's state for one app: whether split compat has installed its splits. */
public final class s {
    private static s instance;
    public final Context a;
    public boolean b;

    private s(Context context) {
        this.a = context;
    }

    public static synchronized s b(Context context) {
        if (instance == null || instance.a != context) {
            instance = new s(context);
        }
        return instance;
    }

    public final synchronized void e(boolean installed) {
        this.b = installed;
    }
}
