/*
 * Per-entry callback that records each destination file in its owning e's shared set and sets e's
 * AtomicBoolean to false whenever the file did not already exist. The callback does this only when
 * the dispatcher's seed-dependent remainder is 368; otherwise it does nothing.
 */
package com.google.android.play.core.splitcompat;

import java.io.File;

import app.flow.SeedState;

public final class d implements i {

    /**
     * The owning e, whose set b and flag c are written here, so a caller reading e sees these
     * changes.
     */
    public final e a;

    public d(
        e zipExtractor
    )
    {
    a = zipExtractor;
    }

    @Override
    public final void a(
        j entry,
        File destFile,
        boolean existed
    )
    {
        invokeInstance(28186, entry, destFile, existed);
    }

    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    {
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 368:
            j entry = (j) args[0];
            File destFile = (File) args[1];
            boolean existed = (Boolean) args[2];

            // Adds the file whether or not it existed before, so the set ends up holding every
            // destination file reported to this callback.
            a.b.add(destFile);

            // A file that was not present before sets the flag to false; it is never set back to
            // true here, so one new file keeps it false.
            if (!existed)
            {
                a.c.set(false);
            }
            return null;
        }
        return null;
    }

    @Override
    public Object dispatch(
        int seedValue,
        Object... args
    )
    {
        return invokeInstance(seedValue, args);
    }
}
