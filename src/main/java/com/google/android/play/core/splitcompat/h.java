/*
 * Callback that receives an opened ZipFile and a set. e passes the set to k.c, and f adds the
 * result of k.d to its own set. dispatch takes a number and arguments, and the number picks the
 * branch that runs.
 */
package com.google.android.play.core.splitcompat;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

public abstract interface h {

    /**
     * Both implementations declare the same checked exceptions, so callers must handle the full
     * list.
     */
    abstract void a(
        ZipFile zipFile,
        Set patterns
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException;

    abstract Object dispatch(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException;
}
