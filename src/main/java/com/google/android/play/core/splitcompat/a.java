/*
 * Adds files to an application's AssetManager through a reflective call, and wraps that in a
 * locked step that turns split ids into files and loads them. Each public method forwards to a
 * private dispatcher with its own fixed number, and the branch run is picked by that number's
 * remainder modulo a value mixed with SeedState's seed. A remainder with no matching case returns
 * null. Method a maps each id to a File through the delegate, then calls b, which hands every file
 * to c on the context's asset manager. Both instance branches lock on this object, so concurrent
 * installs on one instance run one at a time.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.StrictMode;

import com.google.android.play.core.internal.bh;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.SemaphoreCancelHandler;
import app.flow.ShortArraySequence;

public final class a {

    /**
     * Delegate whose c(String) method supplies the File for each split id during the install step.
     */
    public final c a;

    public a(
        c delegate
    )
    {
    this.a = delegate;
    }

    /**
     * Reads the file's path and passes it to bh.a together with the asset manager, a decoded name,
     * Integer as the result type and String as the parameter type; the number 139094 only selects
     * the branch inside invokeStatic.
     */
    public static final int c(
        AssetManager assetManager,
        File filterFile
    )
    {
        return (Integer) invokeStatic(139094, assetManager, filterFile);
    }

    public static Object invokeStatic(
        int seedValue,
        Object... args
    )
    {
        // The divisor depends on the runtime seed, so which case a given constant reaches is
        // decided by SeedState, not by this method; any remainder other than 4 skips to the final
        // return null.
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 4:
            {
            AssetManager assetManager = (AssetManager) args[0];
            String sliceIds = ((File) args[1]).getPath();
            // The reflective call gets the asset manager and the path string as its single String
            // argument, and its result is unboxed to an int before being returned as an Integer.
            int cookie = (int) bh.a(assetManager, NameDecoder.decode("", ((short) (ConstantProvider485
                    .value() ^ 0x6520))), Integer.class,
                                    (Class<?>) String.class, sliceIds);
            new StringBuilder(39).append(ShortArraySequence
                .decodeString("",
                              ((short) (SeedSourceFive.next() ^ 0x1cac)),
                              ((short) (SeedSourceFive.next() ^ 0x7b11))))
                                    .append(cookie).toString();

            // Decodes an obfuscated string; the result is unused.
            short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffc1b0);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext())
            {
                int ch = reader.next();
                CharCodec charClass = CharCodec.of(ch);
                codes[index] = charClass.fromCode(charClass.toCode(ch) - (key + index));
                index++;
            }
            new String(codes, 0, index);
            return cookie;
            }
        }
        return null;
    }

    /**
     * Single entry point for both instance operations: case 1 installs a set of split ids and case
     * 2 adds a set of files to the assets; a and b each pass their own constant to reach their
     * branch.
     */
    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    {
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 1:
            {
            Context context = (Context) args[0];
            Set splitIds = (Set) args[1];

            // Holding this object's monitor makes saving, relaxing and restoring the thread
            // policy, along with the file loading, one unit per instance; the nested call to b
            // takes the same monitor again on the same thread, which Java allows.
            synchronized(this)
            {
                // Starts as null so the finally block restores a policy only if getThreadPolicy
                // actually returned one.
                StrictMode.ThreadPolicy threadPolicy = null;
                try
                {
                    // Storing App's ThreadPolicy so it can be restored after loading splits.
                    threadPolicy = StrictMode.getThreadPolicy();

                    // Allowing disk reads and writes in installer.
                    StrictMode.allowThreadDiskReads();
                    StrictMode.allowThreadDiskWrites();
                }
                catch (Exception e)
                {
                    // A failure while saving or relaxing the policy is caught here, so the split
                    // loading below still runs.
                    ArrayOps3.decodeText("",
                                         ((short) (SeedSourceFive.next() ^ 0x550c)),
                                         ((short) (SeedSourceFive.next() ^ 0x31d9)));

                    // Decodes an obfuscated string; the result is unused.
                    short key = (short) (RandomSource.next() ^ 0xfffffb3f);
                    short offset = (short) (RandomSource.next() ^ 0xffff9885);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext())
                    {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        codes[index] = charClass.fromCode(key + index + charClass.toCode(ch) - offset);
                        index++;
                    }
                    new String(codes, 0, index);
                }

                try
                {
                    // A HashSet drops duplicates, so two ids that map to equal File objects lead
                    // to only one load of that file.
                    Set<File> splitFiles = new HashSet<>();
                    for (String splitId : (Set<String>) splitIds)
                    {
                        splitFiles.add(a.c(splitId));
                    }
                    // Runs the case 2 branch with the collected files; an exception thrown there
                    // is caught below and turns into a false result.
                    b(context, splitFiles);
                    return true;
                }
                catch (Exception e)
                {
                    // Decodes an obfuscated string; the result is unused.
                    short key = (short) ~(RandomSource.next() ^ 0x4526);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext())
                    {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        short tableKey = CollectionOps.table[index % CollectionOps.table.length];
                        codes[index] = charClass.fromCode(charClass.toCode(ch) - (tableKey ^ (key + index)));
                        index++;
                    }
                    new String(codes, 0, index);
                    SemaphoreCancelHandler.decodeString("",
                                                        ((short) (SeedSourceFive
                                                         .next() ^ 0x24af)),
                                                        ((short) (SeedSourceFive
                        .next() ^ 0xbe2)));
                    // Any Exception from mapping an id or loading a file is reported as false
                    // instead of propagating to the caller.
                    return false;
                }
                finally
                {
                    // Runs on both the true and the false return, so the saved policy is restored
                    // on every exit from the try block.
                    if (threadPolicy != null)
                    {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                }
            }
            }
        // Loads each file in the set into the context's AssetManager, one call to c per file, and
        // the int each call returns is dropped.
        case 2:
            {
            Context context = (Context) args[0];
            Set filterFile = (Set) args[1];

            synchronized(this)
            {
                AssetManager assetManager = context.getAssets();
                for (File file : (Set<File>) filterFile)
                {
                    c(assetManager, file);
                }
            }
            return null;
            }
        }
        return null;
    }

    /**
     * Returns the Boolean from the case 1 branch, unboxed; true means every id was mapped and
     * loaded without an exception.
     */
    public final boolean a(
        Context context,
        Set splitIds
    )
    {
        return (Boolean) invokeInstance(190753, context, splitIds);
    }

    /**
     * Runs the case 2 branch, which adds every file in the set to the context's assets.
     */
    public final void b(
        Context context,
        Set filterFile
    )
    {
        invokeInstance(3976, context, filterFile);
    }

    /**
     * Lets a caller pass any number straight to the dispatcher, so the branch run depends on that
     * number and the current seed.
     */
    public Object dispatch(
        int seedValue,
        Object... args
    )
    {
        return invokeInstance(seedValue, args);
    }
}
