/*
 * Loads native libraries and, on two Android API levels, asks a system-side object to refresh this
 * package's application info, all through reflection on names built at run time. loadLibrary first
 * tries the normal library search, and if that fails it builds an absolute path from an
 * ApplicationInfo field plus the platform file name for the library. updateAppInfo walks a chain
 * of reflective calls, from a class to a static method to a field to an instance method, and stops
 * at the first step that throws. The static logger is the only shared state, and only
 * updateAppInfo writes to it.
 */
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

public class SplitInstallHelper {
    /**
     * Created once in the static initializer. updateAppInfo uses it for its debug line, its
     * success message and its failure report.
     */
    public static final com.google.android.play.core.internal.ag logger;

    static {
        // Each character is shifted down by the key plus its position, so position 2 drops by key
        // + 2 before it is encoded again.
        short key = (short) (StateTableRandom.getSeed() ^ 0x76d9);
        // The array is sized by the literal's length, which caps how many characters the reader
        // can yield. index counts the characters written, so only the range 0 to index is turned
        // into the tag.
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec charClass = CharCodec.of(code);
            chars[index] = charClass.encode(charClass.decode(code) - (key + index));
            index++;
        }
        logger = new com.google.android.play.core.internal.ag(new String(chars, 0, index));
    }

    /**
     * If System.loadLibrary fails, this retries with System.load on a path made of a directory, a
     * separator and the platform file name. When that file does not exist, the first
     * UnsatisfiedLinkError is rethrown unchanged.
     */
    public static void loadLibrary(@NonNull Context context, @NonNull String str) {
        // The lock on k.class covers both attempts, so callers that lock the same class load one
        // at a time.
        synchronized (k.class) {
            try {
                System.loadLibrary(str);
            } catch (UnsatisfiedLinkError e) {
                // Fall back to a library directory read from ApplicationInfo by reflection.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The class name uses two keys: subtract the key plus the position, then add the
                // shift.
                short classKey = (short) (MersenneTwister.getSeed() ^ 0x4dff);
                short classShift = (short) (MersenneTwister.getSeed() ^ 0x1c87);
                int[] classChars = new int["".length()];
                CharReader classReader = new CharReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int code = classReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    int shifted = charClass.decode(code) - (classKey + classLength);
                    classChars[classLength] = charClass.encode(shifted + classShift);
                    classLength++;
                }
                String className = new String(classChars, 0, classLength);
                // The field name runs the other way: add the key plus the position, then subtract
                // the shift.
                short fieldKey = (short) (MersenneTwister.getSeed() ^ 0x4e04);
                short fieldShift = (short) (MersenneTwister.getSeed() ^ 0x35ed);
                int[] fieldChars = new int["".length()];
                CharReader fieldReader = new CharReader("");
                int fieldLength = 0;
                while (fieldReader.hasNext()) {
                    int code = fieldReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    fieldChars[fieldLength] = charClass.encode(fieldKey + fieldLength + charClass.decode(code) - fieldShift);
                    fieldLength++;
                }
                String fieldName = new String(fieldChars, 0, fieldLength);
                // This stays null if any reflective step throws, because the catch swallows every
                // Throwable.
                Object fieldValue = null;
                try {
                    Class<?> clazz = Class.forName(className);
                    Field field;
                    if (1 != 0) {
                        // getField finds only public fields, inherited ones included.
                        field = clazz.getField(fieldName);
                    } else {
                        field = clazz.getDeclaredField(fieldName);
                    }
                    field.setAccessible(true);
                    fieldValue = field.get(applicationInfo);
                } catch (Throwable ignored) {
                }
                // The cast sits outside the try, so a non-String value throws ClassCastException
                // to the caller.
                String applicationName = (String) fieldValue;
                // mapLibraryName adds the platform prefix and suffix, so "foo" becomes "libfoo.so"
                // on Android.
                String mapLibraryName = System.mapLibraryName(str);
                // This is only a size hint. A 20-character directory and "libfoo.so" give 20 + 1 +
                // 9 = 30. A null directory counts as "null", 4 characters, and append writes that
                // same text at the start of the path.
                int capacity = String.valueOf(applicationName).length() + 1 + String.valueOf(mapLibraryName).length();
                StringBuilder builder = new StringBuilder(capacity).append(applicationName);
                // Separator between the directory and the library file name.
                short separatorKey = (short) (SeedSourceFive.getSeed() ^ 0x4ab4);
                int[] separatorChars = new int[" ".length()];
                CharReader separatorReader = new CharReader(" ");
                int separatorLength = 0;
                while (separatorReader.hasNext()) {
                    int code = separatorReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    int decoded = charClass.decode(code);
                    short[] keys = CollectionOps.keys;
                    short mask = keys[separatorLength % keys.length];
                    int offset = separatorKey + separatorLength;
                    separatorChars[separatorLength] = charClass.encode(decoded - (offset ^ mask));
                    separatorLength++;
                }
                String str2 = builder.append(new String(separatorChars, 0, separatorLength)).append(mapLibraryName).toString();
                // The path is loaded only if the file exists, so System.load is never handed a
                // missing path.
                if (new File(str2).exists()) {
                    System.load(str2);
                } else {
                    throw e;
                }
            }

        }
    }

    /**
     * The body runs only when SDK_INT is 26 or 27; on any other level the method returns without
     * doing anything.
     */
    public static void updateAppInfo(@NonNull Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 25 && sdkInt < 28) {
            logger.d(SemaphoreCancelHandler.decodeString("", (short) (SeedState.getSeed() ^ 0x2db5), (short) (SeedState.getSeed() ^ 0x75fd)), new Object[0]);
            String className = ParameterCountComparator.unscramble("", (short) (MersenneTwister.getSeed() ^ 0x6bac));
            Exception failure;
            // Each reflective step that fails stores its exception in failure and breaks out of
            // the block to the error log after it. The only exit that skips that log is the return
            // after the success message.
            attempt:
            {
                Class<?> cls;
                try {
                    cls = Class.forName(className);
                } catch (Exception e) {
                    failure = e;
                    break attempt;
                }
                short methodKey = (short) (MersenneTwister.getSeed() ^ 0x5911);
                int[] methodChars = new int["".length()];
                CharReader methodReader = new CharReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int code = methodReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    methodChars[methodLength] = charClass.encode((methodKey ^ methodLength) + charClass.decode(code));
                    methodLength++;
                }
                String methodName = new String(methodChars, 0, methodLength);
                Object instance;
                try {
                    // The method is looked up with no parameters and invoked on null, so it must
                    // be static. Its result is the object the field is read from.
                    Method method = cls.getMethod(methodName);
                    method.setAccessible(true);
                    instance = method.invoke(null);
                } catch (Exception e) {
                    failure = e;
                    break attempt;
                }
                String fieldName = StringDecoderC.decode("", (short) (StateTableRandom.getSeed() ^ 0x6015), (short) (StateTableRandom.getSeed() ^ 0x522a));
                Object holder;
                Class<?> holderClass;
                Class<?>[] parameterTypes;
                try {
                    // If the field holds null, getClass throws a NullPointerException, which this
                    // catch records like any other failure.
                    Field declaredField = cls.getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    holder = declaredField.get(instance);
                    holderClass = holder.getClass();
                    parameterTypes = new Class<?>[]{int.class, String[].class};
                } catch (Exception e) {
                    failure = e;
                    break attempt;
                }
                // Casting to short keeps only the low 16 bits of these constants. Multiplication
                // binds tighter than XOR, so position 0 subtracts the key itself and position 1
                // subtracts the factor XOR the key.
                short updateKey = (short) (RandomSource2.getSeed() ^ 0xffff9006);
                short updateFactor = (short) (RandomSource2.getSeed() ^ 0xffffb66f);
                int[] updateChars = new int["".length()];
                CharReader updateReader = new CharReader("");
                int updateLength = 0;
                while (updateReader.hasNext()) {
                    int code = updateReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    updateChars[updateLength] = charClass.encode(charClass.decode(code) - (updateLength * updateFactor ^ updateKey));
                    updateLength++;
                }
                String updateName = new String(updateChars, 0, updateLength);
                try {
                    // The call passes the int 3 and a one-element array holding this app's package
                    // name, matching the (int, String[]) signature above.
                    holderClass.getMethod(updateName, parameterTypes).invoke(holder, 3, new String[]{context.getPackageName()});
                } catch (Exception e) {
                    failure = e;
                    break attempt;
                }
                // The success message adds the key plus the position to each character.
                short messageKey = (short) (StateTableRandom.getSeed() ^ 0x465d);
                int[] messageChars = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int code = messageReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    messageChars[messageLength] = charClass.encode(messageKey + messageLength + charClass.decode(code));
                    messageLength++;
                }
                String message = new String(messageChars, 0, messageLength);
                try {
                    logger.d(message);
                    // Returning here means the failure log below runs only on a break or a logging
                    // exception.
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Every path into this line has set failure, either through a break or through the
            // catch just above.
            logger.c(failure, StringDecoderF.decode("", (short) (SeedSourceFive.getSeed() ^ 0x5912)), new Object[0]);
        }
    }
}
