/*
 * Wraps the file operations the SDK needs on an Android app's private files and cache directories:
 * creating, reading, writing, appending, truncating and deleting files, plus seek-based reads
 * through RandomAccessFile. Each wrapper method packs its arguments into an Object array and hands
 * them with a numeric id to dispatch, whose switch does the actual work and whose result the
 * wrapper casts back to its return type. Several cases call other wrappers, so readFrom and
 * clearFile go through openRandomAccess and closeQuietly, writeBytes and deleteFile go through
 * createFile, and writeTextToCache goes through writeTextFile. Most failures are logged through
 * PendoLogger and become a false, null or empty result, while createFile throws, and any exception
 * escaping a case is rethrown unchecked.
 */
package sdk.pendo.io.guide;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.Charset;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.IndexedMapIterator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

import sdk.pendo.io.errors2.IoFailureException;
import sdk.pendo.io.errors2.NullValueException;
import sdk.pendo.io.logging.PendoLogger;

/**
 * {@link FileHelper} is a utility class. The class centralizes primitive file-system
 * operations for the SDK: creating files under private directories, writing text or raw
 * bytes, reading back file or cache contents into strings, appending bytes, clearing files,
 * and driving {@link RandomAccessFile} for seek-based reads.
 */
public class FileHelper {
    /** The read-position listener under the name the file buffer implements. */
    public interface PointerListener extends sdk.pendo.io.guide.PointerListener {
    }

    /**
     * Constructs a new instance.
     */
    public FileHelper() {
        // Default constructor.
    }

    /**
     * Method to create the file with specified file name.
     *
     * @param applicationContext Application context.
     * @param fileName           The file name.
     * @return {@link File} the created file.
     */
    public static File createFile(Context applicationContext, String fileName) throws IOException {
        // createFile is the one wrapper that reports failure by throwing: invalid arguments and a
        // refused creation both raise exceptions instead of returning null.
        return (File) dispatch(226519,
                applicationContext,
                fileName);
    }

    /**
     * Returns null instead of throwing when file is null; a path that cannot be opened in the
     * given mode raises FileNotFoundException, which dispatch rethrows unchecked, so callers must
     * catch Exception rather than rely on the signature.
     */
    public static RandomAccessFile openRandomAccess(File file, String mode) {
        return (RandomAccessFile) dispatch(95378,
                file,
                mode);
    }

    /**
     * Method to read the file from the specified last index with a PointerListener callback
     *
     * @param file            The file to read from.
     * @param lastKnownIndex  Last index to start reading from.
     * @param pointerListener Listener to notify the current file index.
     * @return the file content - String.
     */
    public static String readFrom(File file, long lastKnownIndex, PointerListener pointerListener) {
        // Returns an empty string, never null, on every failure in the reading case, so callers
        // cannot tell an empty tail from an error.
        return (String)dispatch(258313,
                file,
                lastKnownIndex,
                pointerListener);
    }

    /**
     * Write bytes[] to file
     * @param fileName
     */
    public static void writeBytes(Context applicationContext, byte[] bytes, String fileName) {
        // Nothing is returned, so a failed write shows only in the error log; an existing file is
        // overwritten rather than appended to.
        dispatch(202678,
                applicationContext,
                bytes,
                fileName);
    }

    /**
     * Closes the 'closeable' quietly.
     *
     * @param closeable The closeable object to close.
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and ignored, which lets finally blocks pass a handle that was never
        // opened.
        dispatch(131147,
                closeable);
    }

    /**
     * Clear the file.
     *
     * @param file The file to clear.
     */
    public static void clearFile(File file) {
        // Truncates in place rather than deleting, so the file and its path stay valid for later
        // appends.
        dispatch(3980,
                file);
    }

    /**
     * Write the text to the cache directory with the specific file name.
     *
     * @param context  App context.
     * @param text     Text to write
     * @param filename Filename
     * @return boolean True if the arguments were valid and the write was attempted.
     */
    public static boolean writeTextToCache(@NonNull Context context, @NonNull String text, @NonNull String filename) {
        // Delegates to writeTextFile with the context's cache directory, so the same argument
        // checks and replace-then-write steps apply.
        return (Boolean)dispatch(198707,
                context,
                text,
                filename);
    }

    /**
     * Write the text to the given directory with the specific file name indicated,
     * replacing an existing file of that name.
     *
     * @param context  App context.
     * @param text     Text to write.
     * @param filename Filename
     * @param dir      Directory to write to.
     * @return boolean True if the arguments were valid and the write was attempted.
     */
    public static boolean writeTextFile(Context context, String text, String filename, File dir) {
        // A true result only means the arguments passed the checks; the writing case can still end
        // without writing anything.
        return (Boolean) dispatch(357668,
                context,
                text,
                filename,
                dir);
    }

    /**
     * Appends byte[] to the given file.
     * @param file The file to append to.
     * @param bytes The bytes to append.
     * @return True if the bytes were written.
     */
    public static boolean appendBytes(File file, byte[] bytes) {
        // Earlier content is kept because the stream opens in append mode; a null file yields
        // false and a debug log entry.
        return (Boolean) dispatch(162943,
                file,
                bytes);
    }

    /**
     * The function removes a file from the cache with the provided filename.
     *
     * @param applicationContext The application context.
     * @param filename           The file name to delete.
     * @return Result of file deletion.
     */
    public static boolean deleteFromCache(Context applicationContext, String filename) {
        // False covers three outcomes: invalid arguments, a missing file, and a delete the file
        // system refused.
        return (Boolean) dispatch(313956,
                applicationContext,
                filename);
    }

    /**
     * Called to delete the specified file from the application's private files directory.
     *
     * @param applicationContext Context.
     * @param fileName           Name of the file to delete.
     * @return True if the given file was deleted.
     */
    public static boolean deleteFile(Context applicationContext, String fileName) {
        // Runs under the FileHelper class lock and creates the file first when it is absent, so a
        // name that never existed still deletes and reports true.
        return (Boolean) dispatch(35777,
                applicationContext,
                fileName);
    }

    /**
     * Method used to retrieve the file of the specified file name.
     *
     * @param applicationContext Application context.
     * @param fileName           The file name.
     * @return The content of the file - String.
     */
    @Nullable
    public static String readFile(Context applicationContext, String fileName) {
        // Null is returned both for a missing file and for a file with no text, and line breaks
        // are dropped from what is returned.
        return (String) dispatch(242426,
                applicationContext,
                fileName);
    }

    /**
     * Reads the content of the specified file from the cache directory.
     * The file is created if it doesn't exist.
     *
     * @param context   App context.
     * @param filename  File name.
     * @return The content of the file - String.
     */
    public static String readCacheFile(Context context, String filename) {
        // Returns null when the file had to be created or could not be read; an existing empty
        // file yields an empty string instead.
        return (String) dispatch(27831,
                context,
                filename);
    }

    /**
     * Holds the bodies of all the wrapper methods in one switch; args arrive in the wrapper's
     * parameter order and each case casts them back, so a wrong id or argument order surfaces as a
     * ClassCastException that is rethrown.
     */
    public static Object dispatch(int id, Object... args) {
        try {
            // The id is taken modulo a value mixed from the run-time seed in SeedState, and the
            // remainder selects the case; a remainder with no case drops to the final return of
            // null.
            switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
                case 1: {
                    Context applicationContext = (Context) args[0];
                    String fileName = (String) args[1];

                    File file = null;

                    // The file is placed under the context's private files directory; an existing
                    // file is returned untouched, so its content survives.
                    if (applicationContext != null && !TextUtils.isEmpty(fileName)) {
                        File filesDirectory = applicationContext.getFilesDir();
                        file = new File(filesDirectory, fileName);

                        if (!file.exists()) {
                            // A false result from createNewFile is turned into IoFailureException,
                            // so a returned File either existed when checked or was just created.
                            if (!file.createNewFile()) {
                                short createKey = (short) (SeedSourceFive.getValue() ^ 0xfae);
                                int createSeed = SeedSourceFive.getValue();
                                throw new IoFailureException(ShortArraySequence.decodeString("", createKey, (short) (~4253 & createSeed | ~createSeed & 0x109d)));
                            }
                        } // End if - !file.exists()

                        return file;
                    } // End if - applicationContext != null && !TextUtils.isEmpty(fileName)

                    // Reached only when the context is null or the name is empty; the exception
                    // escapes to the caller through the outer rethrow.
                    int paramSeed = RandomSource.nextInt();
                    throw new NullValueException(CombineFlow.decryptString("", (short) ((paramSeed | 0xffffaaaa) & (~paramSeed | ~-21846))));
                }
                case 2: {
                    File fileForRandomAccess = (File) args[0];
                    String modeForRandomAccess = (String) args[1];

                    if (fileForRandomAccess != null) {
                        // Built from the path string, so the RandomAccessFile refers to the same
                        // location as the File; a missing file in read-only mode throws
                        // FileNotFoundException.
                        return new RandomAccessFile(fileForRandomAccess.getPath(), modeForRandomAccess);
                    }
                    // A null file leaves the switch and makes dispatch return null, which the
                    // reading and clearing cases check for.
                    break;
                }
                case 3: {
                    File pIdx = (File) args[0];
                    long pReadFrom = (Long) args[1];

                    PointerListener pointerListener = (PointerListener) args[2];

                    // Starts empty so every failure path, including a negative index, returns an
                    // empty string rather than null.
                    String pFileContent = "";
                    RandomAccessFile randomAccessFile = null;

                    // Decode the access mode.
                    int modeSeed = ConstantProvider485.getValue();
                    short modeKey = (short) ((modeSeed | 0x17ac) & (~modeSeed | ~6060));
                    int modeSeed2 = ConstantProvider485.getValue();
                    short modeKey2 = (short) ((modeSeed2 | 0x26be) & (~modeSeed2 | ~9918));
                    int[] modeCodes = new int["".length()];
                    CharReader modeReader = new CharReader("");
                    int modeLength = 0;
                    while (modeReader.hasNext()) {
                        int codePoint = modeReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        // Each code point is shifted by two seed-derived keys and its position
                        // before re-encoding, so the mode string is rebuilt on every call.
                        modeCodes[modeLength] = charClass.encode(charClass.decode(codePoint) - (modeKey + modeLength) + modeKey2);
                        modeLength++;
                    }
                    String mode = new String(modeCodes, 0, modeLength);

                    try {
                        // Opening can throw for a path that cannot be opened; the catch below logs
                        // it and the empty result is returned.
                        randomAccessFile = openRandomAccess(pIdx, mode);

                        if (randomAccessFile != null && pReadFrom >= 0) {
                            // Reads from the index to the end in one buffer: for a 100-byte file
                            // and index 40 the buffer holds 60 bytes. An index past the end makes
                            // the size negative, which throws and is logged, leaving the empty
                            // result.
                            byte[] data = new byte[(int) (randomAccessFile.length() - pReadFrom)];
                            // The seek must come before readFully so the buffer is filled from the
                            // index rather than from offset zero.
                            randomAccessFile.seek(pReadFrom);
                            randomAccessFile.readFully(data);

                            pFileContent = StringUtils.bytesToString(data);
                            if (pointerListener != null) {
                                // After readFully the pointer sits at the file length, 100 in the
                                // example, which the listener can keep as the next lastKnownIndex
                                // so a later call reads only bytes appended since.
                                pointerListener.onPosition(randomAccessFile.getFilePointer());
                            }
                        } else {
                            // Reached when the file is null or the index is negative; only a debug
                            // message is logged and the empty result stands.
                            short logKey = (short) (RandomSource.nextInt() ^ 0xffffaa73);
                            int logSeed = RandomSource.nextInt();
                            short logKey2 = (short) ((logSeed | 0xffffa619) & (~logSeed | ~-23015));
                            int[] logCodes = new int["".length()];
                            CharReader logReader = new CharReader("");
                            int logLength = 0;
                            while (logReader.hasNext()) {
                                int codePoint = logReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                logCodes[logLength] = charClass.encode(logKey + logLength + charClass.decode(codePoint) - logKey2);
                                logLength++;
                            }
                            PendoLogger.d(new String(logCodes, 0, logLength));
                        }
                    } catch (Exception e) {
                        PendoLogger.e(e, e.getMessage());
                    } finally {
                        // Closing in finally releases the handle on both the success and the
                        // exception paths; closeQuietly tolerates the null left when opening
                        // failed.
                        closeQuietly(randomAccessFile);
                    }
                    return pFileContent;
                }
                case 4: {
                    Context applicationContext4 = (Context) args[0];
                    byte[] bytes4 = (byte[]) args[1];
                    String fileName4 = (String) args[2];

                    FileOutputStream outputStream4 = null;
                    try {
                        // createFile runs first, so invalid arguments throw into the catch below
                        // and the write is skipped; opening with MODE_PRIVATE then replaces any
                        // existing content.
                        createFile(applicationContext4, fileName4);
                        outputStream4 = applicationContext4.openFileOutput(fileName4, Context.MODE_PRIVATE);
                        outputStream4.write(bytes4);
                        // Flushing here pushes the bytes out before the stream is closed in the
                        // finally block.
                        outputStream4.flush();
                    } catch (Exception e) {
                        String message = e.getMessage();
                        int errorSeed = ConstantProvider485.getValue();
                        short errorKey = (short) (~22709 & errorSeed | ~errorSeed & 0x58b5);
                        int[] errorCodes = new int["".length()];
                        CharReader errorReader = new CharReader("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            short tableKey = CollectionOps.keys[errorLength % CollectionOps.keys.length];
                            // The log prefix is rebuilt per failure by shifting each code point
                            // with a CollectionOps table entry chosen by position and a
                            // seed-derived key; the file name is appended after it.
                            errorCodes[errorLength] = charClass.encode(charClass.decode(codePoint) - (tableKey ^ (errorKey + errorLength)));
                            errorLength++;
                        }
                        PendoLogger.e(e, message, new String(errorCodes, 0, errorLength) + fileName4);
                    } finally {
                        // The stream is closed here rather than through closeQuietly, and a close
                        // failure is logged as an error instead of a warning.
                        if (outputStream4 != null) {
                            try {
                                outputStream4.close();
                            } catch (IOException e) {
                                PendoLogger.e(e, e.getMessage());
                            }
                        }
                    }
                    // The write case produces no value, so dispatch returns null and writeBytes
                    // discards it.
                    break;
                }
                case 5: {
                    Closeable closeable = (Closeable) args[0];

                    // A null closeable is skipped silently.
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            int detailSeed = SeedSourceFive.getValue();
                            String detail = SemaphoreCancelHandler.decodeString("",
                                            (short) ((detailSeed | 0x7afd) & (~detailSeed | ~31485)),
                                            (short) (0x4cdd ^ SeedSourceFive.getValue())) + e.getMessage();
                            int formatSeed = SeedSourceFive.getValue();
                            short formatKey = (short) ((formatSeed | 0x6396) & (~formatSeed | ~25494));
                            int[] formatCodes = new int["".length()];
                            CharReader formatReader = new CharReader("");
                            int formatLength = 0;
                            while (formatReader.hasNext()) {
                                int codePoint = formatReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                formatCodes[formatLength] = charClass.encode(charClass.decode(codePoint) - (formatKey + formatKey + formatKey + formatLength));
                                formatLength++;
                            }
                            // Close failures are only logged as a warning with the exception
                            // message appended to the detail and are never rethrown, so a finally
                            // block calling this cannot hide an earlier exception.
                            PendoLogger.w(new String(formatCodes, 0, formatLength), detail);
                        }
                    }
                    break;
                }
                case 6: {
                    File fileToClear = (File) args[0];

                    RandomAccessFile randomAccessFile0 = null;
                    int modeSeed = ConstantSource.getValue();
                    // The truncation mode is decoded at run time from a seed-derived key, like the
                    // mode used for reading.
                    String mode = TokenEnumerator.decodeString("", (short) ((modeSeed | 0xfffff15a) & (~modeSeed | ~-3750)));
                    try {
                        randomAccessFile0 = openRandomAccess(fileToClear, mode);
                        if (randomAccessFile0 != null) {
                            // setLength(0) empties the file but keeps it on disk; if the mode does
                            // not allow writing, the resulting IOException is logged below.
                            randomAccessFile0.setLength(0);
                        } else {
                            // A null handle here means the file argument was null, since
                            // openRandomAccess returns null only in that case.
                            int logSeed = RandomSource2.initAndGetInt();
                            short logKey = (short) (~-32076 & logSeed | ~logSeed & ~0x7d4b);
                            int logSeed2 = RandomSource2.initAndGetInt();
                            short logKey2 = (short) (~-11189 & logSeed2 | ~logSeed2 & ~0x2bb4);
                            int[] logCodes = new int["".length()];
                            CharReader logReader = new CharReader("");
                            int logLength = 0;
                            while (logReader.hasNext()) {
                                int codePoint = logReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                logCodes[logLength] = charClass.encode(logKey + logLength + charClass.decode(codePoint) + logKey2);
                                logLength++;
                            }
                            PendoLogger.d(new String(logCodes, 0, logLength));
                        }
                    } catch (Exception e) {
                        // Exceptions from opening or truncating are logged and swallowed, so
                        // clearFile gives its caller no sign of failure.
                        PendoLogger.e(e, e.getMessage());
                    } finally {
                        closeQuietly(randomAccessFile0);
                    }
                    break;
                }
                case 7: {
                    Context applicationContext7 = (Context) args[0];
                    String text7 = (String) args[1];
                    String filename7 = (String) args[2];

                    // getCacheDir is called before any argument check, so a null context throws
                    // here and is rethrown instead of producing false.
                    File cachedir7 = applicationContext7.getCacheDir();

                    return writeTextFile(applicationContext7, text7, filename7, cachedir7);
                }
                case 8: {
                    Context applicationContext8 = (Context) args[0];
                    String text8 = (String) args[1];
                    String filename8 = (String) args[2];
                    File directory8 = (File) args[3];

                    boolean writeCacheResult = false;

                    // Text and file name must both be non-empty and the context non-null;
                    // otherwise nothing is touched and false is returned.
                    if (applicationContext8 != null && !TextUtils.isEmpty(text8) && !TextUtils.isEmpty(filename8)) {
                        File existingFile = new File(directory8, filename8);
                        // exists is captured before the delete, so the delete is attempted only
                        // for a file that was there.
                        boolean exists = existingFile.exists();
                        int tagSeed = SeedSourceFive.getValue();
                        int tagSeed2 = SeedSourceFive.getValue();
                        String msg = IndexedMapIterator.decodeText("", (short) ((tagSeed | 0x4926) & (~tagSeed | ~18726)), (short) ((tagSeed2 | 0x333b) & (~tagSeed2 | ~13115)));
                        // An existing file is deleted first so createNewFile below can make a
                        // fresh one; the info log is written only when that delete succeeds.
                        if (exists && existingFile.delete()) {
                            int deletedSeed = ConstantSource.getValue();
                            PendoLogger.i(msg, ClassNameEnumerator.rotateString("", (short) ((deletedSeed | 0xffff8dff) & (~deletedSeed | ~-29185))));
                        }
                        try {
                            File file8 = new File(directory8, filename8);
                            // When createNewFile returns false, for example because the old file
                            // could not be deleted, nothing is written and the method still
                            // returns true.
                            if (file8.createNewFile()) {
                                FileOutputStream out = new FileOutputStream(file8);
                                int charsetSeed = RandomSource.nextInt();
                                String charsetName = StringDecoderF.decodeCharset("", (short) ((charsetSeed | 0xffffd3d8) & (~charsetSeed | ~-11304)));
                                // The text is encoded with a charset whose name is decoded at run
                                // time; an unknown name throws an unchecked exception that the
                                // IOException handler here does not catch, so it leaves through
                                // the outer rethrow.
                                Writer writer = new OutputStreamWriter(out, Charset.forName(charsetName));
                                writer.write(text8);
                                writer.flush();
                                // Closing the writer also closes the FileOutputStream underneath
                                // it.
                                writer.close();
                            }
                        } catch (IOException e) {
                            int errorSeed = MersenneTwister.nextInt();
                            short errorKey = (short) ((errorSeed | 0x6b9) & (~errorSeed | ~1721));
                            int errorSeed2 = MersenneTwister.nextInt();
                            short errorKey2 = (short) (~7743 & errorSeed2 | ~errorSeed2 & 0x1e3f);
                            int[] errorCodes = new int["".length()];
                            CharReader errorReader = new CharReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                short tableKey = CollectionOps.keys[errorLength % CollectionOps.keys.length];
                                errorCodes[errorLength] = charClass.encode((tableKey ^ (errorKey + errorKey + errorLength * errorKey2)) + charClass.decode(codePoint));
                                errorLength++;
                            }
                            // Only the decoded message is logged, without the exception, and the
                            // case still goes on to report true.
                            PendoLogger.e(msg, new String(errorCodes, 0, errorLength));
                        }
                        // Reported once the arguments are valid, whether or not the write succeeded.
                        writeCacheResult = true;
                    } // End if - applicationContext8 != null && !TextUtils.isEmpty(text8) && !TextUtils.isEmpty(filename8)

                    return writeCacheResult;
                }
                case 9: {
                    File file9 = (File) args[0];
                    byte[] bytes9 = (byte[]) args[1];

                    FileOutputStream fileOutputStream = null;
                    boolean isSucessfull = false;

                    try {
                        if (file9 != null) {
                            // The true flag opens in append mode, so bytes go after the current
                            // end, and a missing file is created.
                            fileOutputStream = new FileOutputStream(file9.getPath(), true);
                            fileOutputStream.write(bytes9);
                            isSucessfull = true;
                            // Returning inside try still runs the finally block, which closes the
                            // stream before the true result leaves.
                            return isSucessfull;
                        }
                        int emptySeed = SeedState.getSeed();
                        // Reached only for a null file; the method then falls through to return
                        // false.
                        PendoLogger.d(UByteArrayIterator.decodeText("", (short)(~22814 & emptySeed | ~emptySeed & 0x591e)));
                    } catch (Exception e) {
                        String message = e.getMessage();
                        int errorSeed = RandomSource.nextInt();
                        short errorKey = (short) (~-28138 & errorSeed | ~errorSeed & ~0x6de9);
                        int[] errorCodes = new int["".length()];
                        CharReader errorReader = new CharReader("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            errorCodes[errorLength] = charClass.encode(errorKey + errorKey + errorLength + charClass.decode(codePoint));
                            errorLength++;
                        }
                        // The absolute path follows the logged prefix; the stream work that can
                        // fail runs only after the null check.
                        PendoLogger.e(e, message, new String(errorCodes, 0, errorLength) + file9.getAbsolutePath());
                    } finally {
                        closeQuietly(fileOutputStream);
                    }
                    // Reached after a logged failure or a null file, both reporting false.
                    return isSucessfull;
                }
                case 10: {
                    Context applicationContext10 = (Context) args[0];
                    String filename10 = (String) args[1];

                    boolean rst = false;

                    if (applicationContext10 != null && !TextUtils.isEmpty(filename10)) {
                        // Only the cache directory is searched; a file of the same name under the
                        // files directory is not affected.
                        File file10 = new File(applicationContext10.getCacheDir(), filename10);
                        if (file10.exists()) {
                            // The delete result is returned as is, so a refused delete reports
                            // false.
                            rst = file10.delete();
                        }
                    }

                    return rst;
                }
                case 11: {
                    Context applicationContextDelete = (Context) args[0];
                    String filenameDelete = (String) args[1];

                    boolean isDeleted = false;
                    // Locking the class object serializes concurrent deletions through this case;
                    // no other case takes this lock, so it does not order them against deletions.
                    Class<FileHelper> classLock = FileHelper.class;
                    synchronized (classLock) {
                        try {
                            // Lets the IOException handler below compile; createFile can rethrow it unchecked.
                            if (false) {
                                throw (IOException) null;
                            }
                            // Invalid arguments raise NullValueException, which the generic
                            // handler below logs, leaving false.
                            if (applicationContextDelete == null || TextUtils.isEmpty(filenameDelete)) {
                                int paramSeed = RandomSource.nextInt();
                                throw new NullValueException(NameDecoder.decodeName("", (short) (~-22619 & paramSeed | ~paramSeed & ~0x585a)));
                            }
                            // createFile makes the file if it is absent before the delete, so the
                            // result reflects only whether the file system removed it.
                            boolean deleted = createFile(applicationContextDelete, filenameDelete).delete();
                            if (deleted) {
                                PendoLogger.i(TransformingCollector5.decodeString("", (short) (SeedSourceFive.getValue() ^ 0x7340)));
                            } else {
                                int failSeed = ConstantProvider485.getValue();
                                short failKey = (short) ((failSeed | 0x4e9) & (~failSeed | ~1257));
                                int failSeed2 = ConstantProvider485.getValue();
                                short failKey2 = (short) ((failSeed2 | 0x5157) & (~failSeed2 | ~20823));
                                int[] failCodes = new int["".length()];
                                CharReader failReader = new CharReader("");
                                int failLength = 0;
                                while (failReader.hasNext()) {
                                    int codePoint = failReader.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    failCodes[failLength] = charClass.encode(charClass.decode(codePoint) - (failKey + failLength) - failKey2);
                                    failLength++;
                                }
                                PendoLogger.w(new String(failCodes, 0, failLength));
                            }
                            // Assigned only after the logging in both branches, so any exception
                            // before this point leaves false.
                            isDeleted = deleted;
                        } catch (IOException e) {
                            int detailSeed = SeedState.getSeed();
                            short detailKey = (short) ((detailSeed | 0x3e6a) & (~detailSeed | ~15978));
                            int[] detailCodes = new int["".length()];
                            CharReader detailReader = new CharReader("");
                            int detailLength = 0;
                            while (detailReader.hasNext()) {
                                int codePoint = detailReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                detailCodes[detailLength] = charClass.encode(charClass.decode(codePoint) - (detailKey + detailLength));
                                detailLength++;
                            }
                            // The detail is a decoded prefix followed by the file name, logged
                            // with a separately decoded format string.
                            String detail = new String(detailCodes, 0, detailLength) + filenameDelete;
                            int formatSeed = ConstantSource.getValue();
                            int formatSeed2 = ConstantSource.getValue();
                            PendoLogger.e(e, ArrayOps3.decodeText("", (short) (~-24952 & formatSeed | ~formatSeed & ~0x6177), (short) (~-8208 & formatSeed2 | ~formatSeed2 & ~0x200f)), detail);
                        } catch (Exception e) {
                            String message = e.getMessage();
                            short detailKey = (short) (StateTableRandom.nextInt() ^ 0x6c6d);
                            int detailSeed = StateTableRandom.nextInt();
                            short detailKey2 = (short) (~14241 & detailSeed | ~detailSeed & 0x37a1);
                            int[] detailCodes = new int["".length()];
                            CharReader detailReader = new CharReader("");
                            int detailLength = 0;
                            while (detailReader.hasNext()) {
                                int codePoint = detailReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                detailCodes[detailLength] = charClass.encode((detailLength * detailKey2 ^ detailKey) + charClass.decode(codePoint));
                                detailLength++;
                            }
                            // Covers the argument-check exception and any other failure from
                            // creating or deleting, all ending in false after an error log.
                            PendoLogger.e(e, message, new String(detailCodes, 0, detailLength) + filenameDelete);
                        }
                    }
                    // Read after the lock is released; the value is a local and not shared with
                    // other threads.
                    return isDeleted;
                }
                case 12: {
                    Context applicationContext12 = (Context) args[0];
                    String file12 = (String) args[1];

                    String content12 = null;

                    // Reading needs a non-null context and a non-empty name; otherwise the switch
                    // is left and dispatch returns null.
                    if (applicationContext12 != null && !TextUtils.isEmpty(file12)) {
                        File filesDirectory12 = applicationContext12.getFilesDir();
                        if (!new File(filesDirectory12, file12).exists()) {
                            // A missing file breaks out before any stream opens, so readFile
                            // returns null without logging.
                            break;
                        }

                        FileInputStream fis = null;
                        StringBuilder stringBuilder = new StringBuilder();

                        try {
                            // openFileInput resolves the name against the same private files
                            // directory checked above.
                            fis = applicationContext12.openFileInput(file12);
                        } catch (FileNotFoundException e) {
                            String message = e.getMessage();
                            int prefixSeed = SeedState.getSeed();
                            short prefixKey = (short) ((prefixSeed | 0x57d1) & (~prefixSeed | ~22481));
                            int[] prefixCodes = new int["".length()];
                            CharReader prefixReader = new CharReader("");
                            int prefixLength = 0;
                            while (prefixReader.hasNext()) {
                                int codePoint = prefixReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                prefixCodes[prefixLength] = charClass.encode(charClass.decode(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
                                prefixLength++;
                            }
                            String prefix = new String(prefixCodes, 0, prefixLength);
                            int suffixSeed = MersenneTwister.nextInt();
                            short suffixKey = (short) (~17188 & suffixSeed | ~suffixSeed & 0x4324);
                            int[] suffixCodes = new int["".length()];
                            CharReader suffixReader = new CharReader("");
                            int suffixLength = 0;
                            while (suffixReader.hasNext()) {
                                int codePoint = suffixReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                suffixCodes[suffixLength] = charClass.encode((suffixLength ^ suffixKey) + charClass.decode(codePoint));
                                suffixLength++;
                            }
                            PendoLogger.e(e, message, prefix + file12 + new String(suffixCodes, 0, suffixLength));
                            // Leaves the case with null; nothing was opened that needs closing.
                            break;
                        }

                        short charsetKey = (short) (ConstantSource.getValue() ^ 0xfffff3f1);
                        int charsetSeed = ConstantSource.getValue();
                        // The charset name is decoded at run time from two seed-derived keys
                        // before the reader is built.
                        String charsetName = ArrayIterable.decodeString("", charsetKey, (short) (~-12994 & charsetSeed | ~charsetSeed & ~0x32c1));

                        InputStreamReader inputStreamReader = null;

                        try {
                            inputStreamReader = new InputStreamReader(fis, Charset.forName(charsetName));
                            BufferedReader reader = new BufferedReader(inputStreamReader);

                            String line;
                            while ((line = reader.readLine()) != null) {
                                // readLine strips line terminators, so a file holding a, a newline
                                // and b yields "ab".
                                stringBuilder.append(line);
                            }
                            reader.close();
                        } catch (IOException e) {
                            String message = e.getMessage();
                            int errorSeed = SeedSourceFive.getValue();
                            short errorKey = (short) (~28699 & errorSeed | ~errorSeed & 0x701b);
                            int[] errorCodes = new int["".length()];
                            CharReader errorReader = new CharReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                short tableKey = CollectionOps.keys[errorLength % CollectionOps.keys.length];
                                errorCodes[errorLength] = charClass.encode(charClass.decode(codePoint) - ((errorKey + errorLength) ^ tableKey));
                                errorLength++;
                            }
                            PendoLogger.e(e, message, new String(errorCodes, 0, errorLength) + file12);
                        } finally {
                            // Both streams are closed separately with their failures logged as
                            // warnings; on the success path reader.close above has already closed
                            // them, and a second close of these stream types has no effect.
                            try {
                                fis.close();
                            } catch (Exception e) {
                                PendoLogger.w(e, e.getMessage());
                            }
                            try {
                                inputStreamReader.close();
                            } catch (IOException e) {
                                PendoLogger.w(e, e.getMessage());
                            }
                        }

                        // An empty result is turned into null after an info log, so callers see
                        // the same value for an empty file as for a missing one.
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            int emptySeed = StateTableRandom.nextInt();
                            int emptySeed2 = StateTableRandom.nextInt();
                            PendoLogger.i(SemaphoreCancelHandler.decodeString("", (short) ((emptySeed | 0x88f) & (~emptySeed | ~2191)), (short) (~14081 & emptySeed2 | ~emptySeed2 & 0x3701)), new Object[0]);
                            return null;
                        }
                        content12 = stringBuilder.toString();

                        return content12;
                    }
                    break;
                }
                case 13: {
                    Context applicationContext13 = (Context) args[0];
                    String filename13 = (String) args[1];

                    int tagSeed = SeedSourceFive.getValue();
                    // The tag is logged only if closing the reader fails.
                    String tag = StringDecoderC.decode("", (short) (~8676 & tagSeed | ~tagSeed & 0x21e4), (short)(0x7099 ^ SeedSourceFive.getValue()));
                    BufferedReader bufferedReader = null;
                    String content = null;

                    // Invalid arguments skip all file work and return null.
                    if (applicationContext13 != null && !TextUtils.isEmpty(filename13)) {
                        File file13 = new File(applicationContext13.getCacheDir(), filename13);
                        try {
                            // A missing cache file throws FileNotFoundException here, which the
                            // handler below uses to create it.
                            FileInputStream fileInputStream = new FileInputStream(file13);

                            // Unlike readFile, this reader uses the platform default charset
                            // rather than a decoded name.
                            Charset charset = Charset.defaultCharset();
                            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, charset));

                            StringBuilder stringBuilder = new StringBuilder();
                            String inputLine;
                            while ((inputLine = bufferedReader.readLine()) != null) {
                                stringBuilder.append(inputLine);
                            }

                            // An existing empty file gives an empty string, not null.
                            content = stringBuilder.toString();
                        } catch (FileNotFoundException e) {
                            try {
                                // The file is created empty so later reads find it; content stays
                                // null for this call.
                                if (file13.createNewFile()) {
                                    int createdSeed = ConstantSource.getValue();
                                    PendoLogger.i(ClassNameEnumerator.rotateString("", (short) ((createdSeed | 0xffff8e37) & (~createdSeed | ~-29129))));
                                }
                            } catch (IOException ioException) {
                                int errorSeed = RandomSource.nextInt();
                                short errorKey = (short) ((errorSeed | 0xffff9461) & (~errorSeed | ~-27551));
                                int[] errorCodes = new int["".length()];
                                CharReader errorReader = new CharReader("");
                                int errorLength = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    short tableKey = CollectionOps.keys[errorLength % CollectionOps.keys.length];
                                    errorCodes[errorLength] = charClass.encode(((errorKey + errorKey + errorLength) ^ tableKey) + charClass.decode(codePoint));
                                    errorLength++;
                                }
                                // A failed creation is only logged; content stays null and nothing
                                // is thrown.
                                PendoLogger.e(new String(errorCodes, 0, errorLength));
                            }
                        } catch (Exception e) {
                            int errorSeed = SeedState.getSeed();
                            int errorSeed2 = SeedState.getSeed();
                            // Any other failure, including a read error, is logged without the
                            // exception itself and leaves content null.
                            PendoLogger.e(IndexedMapIterator.decodeText("", (short) (~30194 & errorSeed | ~errorSeed & 0x75f2), (short) (~9839 & errorSeed2 | ~errorSeed2 & 0x266f)));
                        } finally {
                            // The reader is null if opening failed, so the check skips the close;
                            // closing it also closes the file stream.
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (IOException e) {
                                    PendoLogger.e(tag);
                                }
                            }
                        }
                    }

                    // Non-null only when the file existed and every line was read.
                    return content;
                }
            }
        } catch (Throwable error) {
            // Any Throwable from a case, checked or not, is rethrown unchanged, so wrappers that
            // declare no exceptions can still throw IOException.
            throw rethrow(error);
        }
        // Reached by every case that breaks instead of returning, and by ids whose remainder
        // matches no case.
        return null;
    }

    /**
     * The unchecked cast to a type parameter lets a checked exception be thrown without being
     * declared; the RuntimeException return type exists only so callers can write throw
     * rethrow(error), since the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
