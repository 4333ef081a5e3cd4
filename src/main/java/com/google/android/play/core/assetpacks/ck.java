package com.google.android.play.core.assetpacks;

import android.content.Context;

/** The asset-pack component of one app: hands the extraction service its context and foreground state. */
public final class ck {
    private static ck instance;
    public final Context a;
    public final i b = new i();

    private ck(Context context) {
        this.a = context;
    }

    public static synchronized ck j(Context context) {
        if (instance == null || instance.a != context) {
            instance = new ck(context);
        }
        return instance;
    }

    public final void c(ExtractionForegroundService service) {
        service.a = a;
        service.b = b;
    }
}
