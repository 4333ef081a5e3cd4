package com.google.android.play.core.internal;

/** Play Core's state check. */
public final class ax {
    public static void c(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
