package com.google.android.play.core.assetpacks;

/** Whether the extraction service runs in the foreground. */
public final class i {
    public boolean b;

    public final synchronized void a(boolean inForeground) {
        this.b = inForeground;
    }
}
