package com.google.android.play.core.splitinstall;

import java.util.Set;

/** Gives the names of the splits that split compat loaded. */
public interface n {
    Set a();

    Object dispatch(int seedValue, Object... args);
}
