/*
 * Per-entry callback that records each destination file in set a and, when that file did not exist
 * before, writes the entry's bytes into it. For a new file it gathers details from q b, the entry
 * and both paths, calls a no-argument method on the entry's ZipEntry by reflection, and then opens
 * the entry's data through a reflectively found one-argument method on zip file c. The data is
 * copied into the destination in blocks of up to 4096 bytes. Any throwable, checked or not, leaves
 * through rethrow without being wrapped. Everything runs only when the seed-dependent remainder is
 * 368.
 */
package com.google.android.play.core.splitcompat;

import com.google.android.play.core.internal.bz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.MaskProvider;
import app.flow.OffsetProvider;
import app.flow.PairedKeyDecoder;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.TwoKeyDecoder;

public final class g implements i {

    /**
     * Shared set that receives every destination file reported to this callback, both new and
     * existing ones.
     */
    public final Set a;

    public final q b;

    /**
     * Zip file the entry's data is read from; it is not closed here, so its owner stays in charge
     * of it.
     */
    public final ZipFile c;

    public g(
        Set extractedFiles,
        q splitPaths,
        ZipFile sourceZip
    )
    {
    a = extractedFiles;
    b = splitPaths;
    c = sourceZip;
    }

    @Override
    public final void a(
        j entry,
        File destFile,
        boolean existed
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           NoSuchMethodException {
    invokeInstance(143432, entry, destFile, existed);
    }

    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           NoSuchMethodException {
        try
        {
            switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
            {
            case 368:
                {
                j entry = (j) args[0];
                File destFile = (File) args[1];
                boolean existed = (Boolean) args[2];

                // The file is recorded before any copy is attempted, so it stays in the set even
                // if the copy below throws.
                a.add(destFile);

                // An existing destination file is neither read nor rewritten; only a new one gets
                // the entry's data.
                if (!existed)
                {
                    Object[] formatArgs = new Object[5];
                    formatArgs[0] = b.b();
                    formatArgs[1] = entry.a;
                    formatArgs[2] = b.a().getAbsolutePath();

                    // Reflective no-argument call on the entry.
                    ZipEntry zipEntry = entry.b;
                    Class<?> entryClass = Class.forName(ArrayIterable
                        .decryptString("",
                                       ((short) (ConstantProvider485
                                            .value() ^ 0x6dd2)),
                                       ((short) (ConstantProvider485
                                            .value() ^ 0x3744))));
                    short nameKey = (short) (ConstantProvider485.value() ^ 0x258);
                    int[] nameCodes = new int["".length()];
                    CharReader nameReader = new CharReader("");
                    int nameIndex = 0;
                    while (nameReader.hasNext())
                    {
                        int ch = nameReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        short tableKey = CollectionOps.table[nameIndex % CollectionOps.table.length];
                        nameCodes[nameIndex] = charClass.fromCode(charClass.toCode(ch) - ((nameKey + nameIndex) ^ tableKey));
                        nameIndex++;
                    }
                    Method entryMethod = entryClass.getMethod(new String(nameCodes, 0, nameIndex), new Class[0]);
                    Object entryResult;
                    try
                    {
                        entryMethod.setAccessible(true);
                        entryResult = entryMethod.invoke(zipEntry, new Object[0]);
                    }
                    catch (InvocationTargetException e)
                    {
                        // Throws the target method's own exception in place of the reflection
                        // wrapper; the outer catch then passes it on unchecked.
                        throw e.getCause();
                    }
                    formatArgs[3] = (String) entryResult;
                    formatArgs[4] = destFile.getAbsolutePath();

                    // Decodes the format pattern; the formatted text is unused.
                    short formatKey = (short) (SeedSourceFive.next() ^ 0x5639);
                    short formatStep = (short) (SeedSourceFive.next() ^ 0x2647);
                    int[] formatCodes = new int["".length()];
                    CharReader formatReader = new CharReader("");
                    int formatIndex = 0;
                    while (formatReader.hasNext())
                    {
                        int ch = formatReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        short tableKey = CollectionOps.table[formatIndex % CollectionOps.table.length];
                        int mask = formatIndex * formatStep + formatKey;
                        formatCodes[formatIndex] = charClass.fromCode(charClass.toCode(ch) - (mask ^ tableKey));
                        formatIndex++;
                    }
                    String.format(new String(formatCodes, 0, formatIndex), formatArgs);

                    // Decodes an obfuscated string; the result is unused.
                    short lastKey = (short) (MaskProvider.value() ^ 0xffffac3c);
                    int[] lastCodes = new int["".length()];
                    CharReader lastReader = new CharReader("");
                    int lastIndex = 0;
                    while (lastReader.hasNext())
                    {
                        int ch = lastReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        lastCodes[lastIndex] = charClass.fromCode(charClass.toCode(ch) - (lastKey + lastKey + lastKey + lastIndex));
                        lastIndex++;
                    }
                    new String(lastCodes, 0, lastIndex);

                    // Copies the entry's content into the destination file.
                    ZipFile sourceZip = c;
                    ZipEntry sourceEntry = entry.b;
                    // Each read takes at most 4096 bytes: for example, a 10,000-byte entry is
                    // copied in three writes of 4096, 4096 and 1808 bytes.
                    byte[] buffer = new byte[4096];
                    Class<?> zipClass = Class.forName(ShortKeyDecoder.decode("",
                                                                             ((short) (OffsetProvider.value() ^ 0x2abe))));
                    Class[] parameterTypes = new Class[1];
                    parameterTypes[0] = Class.forName(TwoKeyDecoder.decode("",
                                                                           ((short) (OffsetProvider.value() ^ 0x256e)),
                                                                           ((short) (OffsetProvider.value() ^ 0x538d))));
                    Object[] invokeArgs = {sourceEntry};
                    // The method is looked up with a single parameter type and invoked on
                    // sourceZip with the entry as its argument; its result must be an InputStream,
                    // or the cast below fails.
                    Method streamMethod = zipClass.getMethod(PairedKeyDecoder.decode("",
                                                                                     ((short) (OffsetProvider.value() ^ 0x28f2)),
                                                                                     ((short) (OffsetProvider.value() ^ 0x55af))),
                                                             parameterTypes);
                    Object streamResult;
                    try
                    {
                        streamMethod.setAccessible(true);
                        streamResult = streamMethod.invoke(sourceZip, invokeArgs);
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getCause();
                    }
                    InputStream input = (InputStream) streamResult;
                    try
                    {
                        FileOutputStream output = new FileOutputStream(destFile);
                        try
                        {
                            int read;
                            // Copying stops at the first read that returns 0 or less, which
                            // includes the -1 returned at end of stream.
                            while ((read = input.read(buffer)) > 0)
                            {
                                output.write(buffer, 0, read);
                            }
                        }
                        catch (Throwable e)
                        {
                            try
                            {
                                // Closes the output before rethrowing a failed write; if closing
                                // also throws, both throwables go to bz.a and the original one is
                                // thrown.
                                output.close();
                            }
                            catch (Throwable closeError)
                            {
                                bz.a(e, closeError);
                            }
                            throw e;
                        }
                        // Reached only after a complete copy, so a close failure here is still
                        // handled by the catch below, which closes the input.
                        output.close();
                    }
                    catch (Throwable e)
                    {
                        // On any failure while copying, the input is closed before the throwable
                        // propagates, with a close error passed to bz.a alongside it.
                        if (input != null)
                        {
                            try
                            {
                                input.close();
                            }
                            catch (Throwable closeError)
                            {
                                bz.a(e, closeError);
                            }
                        }
                        throw e;
                    }
                    // On success the output is closed first and then the input.
                    input.close();
                }
                return null;
                }
            }
            return null;
        }
        catch (Throwable thrown)
        {
            // rethrow never returns normally, and the throw keyword here only lets the compiler
            // accept that this path ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object dispatch(
        int seedValue,
        Object... args
    )
    throws IOException,
           ClassNotFoundException,
           IllegalAccessException,
           NoSuchMethodException {
        return invokeInstance(seedValue, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(
        Throwable thrown
    )
    throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast does no
        // runtime check and the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
