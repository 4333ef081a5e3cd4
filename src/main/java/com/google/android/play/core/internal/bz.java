package com.google.android.play.core.internal;

/** Adds a close failure to the failure that it followed. */
public final class bz {
    public static void a(Throwable failure, Throwable suppressed) {
        failure.addSuppressed(suppressed);
    }
}
