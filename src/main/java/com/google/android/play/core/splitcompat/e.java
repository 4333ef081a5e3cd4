/*
 * h implementation that hands an entry set to k.c together with its k, its q and a new d callback
 * bound to itself. Through that d, files reported later land in set b, and flag c is set to false
 * when one of them did not exist before. The work runs only when the seed-dependent remainder of
 * the dispatcher constant is 397; otherwise a does nothing.
 */
package com.google.android.play.core.splitcompat;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

import app.flow.SeedState;

public final class e implements h {

    public final q a;

    /**
     * Set of destination files, filled by the d callback created in the dispatcher.
     */
    public final Set b;

    /**
     * Flag that the d callback sets to false for each newly created file; nothing in this class
     * sets it back to true.
     */
    public final AtomicBoolean c;

    public final k d;

    public e(
        k splitCompat,
        q splitPaths,
        Set extractedFiles,
        AtomicBoolean changedFlag
    )
    {
    // Stores the caller's set and flag by reference, so the caller sees every later addition and
    // flag change.
    this.d = splitCompat;
    a = splitPaths;
    b = extractedFiles;
    c = changedFlag;
    }

    @Override
    public final void a(
        ZipFile zipFile,
        Set entries
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           NoSuchMethodException {
    invokeInstance(63981, zipFile, entries);
    }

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
            Set entries = (Set) args[1];
            // A fresh d is built for each call, but all of them write into this instance's b and
            // c.
            k.c(d, a, entries, new d(
                this));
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
