/*
 * h implementation that collects files into a shared set. On a(zipFile, patterns) it calls k.d
 * with its k, the patterns, its q and the zip file, and adds every element of the result to a.
 * This happens only when the dispatcher constant leaves remainder 397 under the seed-mixed
 * divisor; otherwise the call adds nothing.
 */
package com.google.android.play.core.splitcompat;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

import app.flow.SeedState;

public final class f implements h {

    /**
     * Set owned by the caller; this class only adds to it, so entries already present are kept.
     */
    public final Set a;

    public final q b;

    public final k c;

    public f(
        k splitCompat,
        Set collectedFiles,
        q splitPaths
    )
    {
    this.c = splitCompat;
    a = collectedFiles;
    b = splitPaths;
    }

    @Override
    public final void a(
        ZipFile zipFile,
        Set patterns
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException {
    invokeInstance(389849, zipFile, patterns);
    }

    /**
     * Adds every element of the collection that k.d returns to a, so results from repeated calls
     * build up in the same set.
     */
    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException {
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 397:
            ZipFile zipFile = (ZipFile) args[0];
            Set patterns = (Set) args[1];

            a.addAll(k.d(c,
                         patterns,
                         b,
                         zipFile));
            break;
        }
        return null;
    }

    @Override
    public Object dispatch(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException {
        return invokeInstance(seedValue, args);
    }
}
