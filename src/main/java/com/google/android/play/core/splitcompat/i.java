/*
 * Callback run for each entry with its j record, the destination File and whether that file
 * already existed. d only records the file and may clear a flag, while g also writes the entry's
 * data into a new file.
 */
package com.google.android.play.core.splitcompat;

import java.io.File;
import java.io.IOException;

public abstract interface i {

    /**
     * When existed is false, g copies the entry's data into destFile, so that file must be
     * writable.
     */
    abstract void a(
        j entry,
        File destFile,
        boolean existed
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           NoSuchMethodException;

    abstract Object dispatch(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           NoSuchMethodException;
}
