/*
 * Reads values from the app's manifest meta-data, resource strings and a private SharedPreferences
 * file for the SDK. The manifest readers, getMetaDataBoolean and getUrlResource, run the same
 * steps: they build a class name and a method name from encoded strings, look the method up
 * reflectively with a (class, int) signature, and call it on the PackageManager with the package
 * name and GET_META_DATA. Then they read the key named by a string resource id from the returned
 * meta-data Bundle. The URL, app-id and debug-flag getters are thin wrappers around those two
 * readers. The SDK version is read once and cached under a shared lock.
 */
package sdk.pendo.io.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.flow.SeedSourceFive;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ArrayIterable;
import app.flow.RandomSource2;
import app.flow.StringDecoderF;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;

import sdk.pendo.io.R;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.logging.PendoLogger;

/**
 * Simple class to provide MetaData info for the app from AndroidManifest
 */
public final class AppSettings {

    /**
     * Guards the first write of sdkVersion, so concurrent first callers read the resource only
     * once.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that sees a non-null value without taking the lock also sees the
     * finished string.
     */
    public static volatile String sdkVersion = null;

    public static String getSdkVersion() {
        // Copies the field into a local so the fast path reads the volatile field once.
        String localReference = sdkVersion;
        if (localReference == null) {
            synchronized (lock) {
                localReference = sdkVersion;
                // Checked again inside the lock because another thread may have filled the cache
                // between the first check and getting the lock.
                if (localReference == null) {
                    sdkVersion = getResourceString(R.string.pnd_sdk_version);
                    localReference = sdkVersion;
                }
            }
        }
        return localReference;
    }

    public static String getDataUrl(@NonNull Context context) {
        return getUrlResource(context, R.string.pnd_data_url);
    }

    /**
     * Reads the string through ResourceUtils.getResources2(), not through a Context, so
     * getSdkVersion can call it without one.
     */
    public static String getResourceString(int id) {
        return ResourceUtils.getResources2().getString(id);
    }

    public static String getAppUrl(@NonNull Context context) {
        return getUrlResource(context, R.string.pnd_app_url);
    }

    public static String getGuidesUrl(@NonNull Context context) {
        return getUrlResource(context, R.string.pnd_guides_url);
    }

    public static String getDeviceUrl(@NonNull Context context) {
        return getUrlResource(context, R.string.pnd_device_url);
    }

    /**
     * Returns false when the meta-data Bundle is absent, the key is missing, the package is not
     * found or any other exception occurs. Calls are serialized on the class object.
     */
    public static Boolean getMetaDataBoolean(@NonNull Context context, final int id) {
        synchronized (AppSettings.class) {
            Boolean result = false;
            ApplicationInfo applicationInfo;
            try {
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();

                // The class to search for the method comes from StringDecoderF.decode, keyed by a
                // MersenneTwister seed.
                Class<?> applicationPackageManager = Class.forName(StringDecoderF.decode("",
                        (short) (MersenneTwister.seed() ^ 0x267e)));
                Class<?>[] paramsT1 = new Class<?>[2];
                int classKey = RandomSource2.seed();
                int classShift = RandomSource2.seed();
                paramsT1[0] = Class.forName(
                        ArgChecker.decode("",
                                (short) (classKey ^ 0xffff8476),
                                (short) (classShift ^ 0xffffa544)));
                // The looked-up method must take the decoded class first and an int second,
                // matching the argument array built below.
                paramsT1[1] = int.class;

                // Decode the name of the method to look up
                short methodKey = (short) (StateTableRandom.seed() ^ 0x70b1);
                String encodedMethod = "";
                int[] methodChars = new int[encodedMethod.length()];
                CharReader methodReader = new CharReader(encodedMethod);
                int methodIndex = 0;
                while (methodReader.hasNext()) {
                    int current = methodReader.next();
                    CharCodec charClass = CharCodec.of(current);
                    int code = charClass.toCode(current);
                    // Each output code is the input code plus three times the key plus the
                    // position, so the same input character at index 0 and index 1 gives codes one
                    // apart.
                    methodChars[methodIndex] = charClass.fromCode(
                            methodKey + methodKey + methodKey + methodIndex + code);
                    methodIndex++;
                }
                Method methodName = applicationPackageManager.getMethod(
                        new String(methodChars, 0, methodIndex),
                        paramsT1);
                Object[] paramsA1 = new Object[2];
                paramsA1[0] = packageName;
                paramsA1[1] = PackageManager.GET_META_DATA;

                try {
                    // Ensure we are allowed to access this method.
                    methodName.setAccessible(true);
                    applicationInfo = (ApplicationInfo) methodName.invoke(packageManager, paramsA1);
                }
                catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the catch blocks below see the real cause,
                    // such as NameNotFoundException.
                    throw AppSettings.<Exception>rethrow(e.getCause());
                }
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    // Bundle.getBoolean gives false for a missing key, so an absent flag reads as
                    // off.
                    result = bundle.getBoolean(context.getString(id));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged at info level and leaves the result false, while
                // other failures below are logged as errors.
                PendoLogger.i(e, e.getMessage());
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage());
            }
            return result;
        }
    }

    /**
     * Same lookup as getMetaDataBoolean but without the class lock. It returns null when the
     * Bundle or key is missing or the package is not found, and rethrows any other exception
     * unchecked instead of swallowing it.
     */
    public static String getUrlResource(@NonNull Context context, final int id) {
        String result = null;
        ApplicationInfo applicationInfo;
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            Class<?> applicationPackageManager = Class.forName(ArrayIterable.decode("",
                    (short) (RandomSource.seed() ^ 0xffffb7dc)));
            Class<?>[] paramsT1 = new Class<?>[2];

            // Decode the name of the parameter class
            short classKey = (short) (SeedSourceFive.seed() ^ 0x38ca);
            String encodedClass = "";
            int[] classChars = new int[encodedClass.length()];
            CharReader classReader = new CharReader(encodedClass);
            int classIndex = 0;
            while (classReader.hasNext()) {
                int current = classReader.next();
                CharCodec charClass = CharCodec.of(current);
                // Subtracts the key XORed with the position from each character code, so the shift
                // changes along the string.
                classChars[classIndex] = charClass.fromCode(charClass.toCode(current) - (classKey ^ classIndex));
                classIndex++;
            }

            // The decoded string must name a loadable class, or Class.forName throws and the outer
            // catch rethrows it.
            paramsT1[0] = Class.forName(new String(classChars, 0, classIndex));
            paramsT1[1] = int.class;

            // Decode the name of the method to look up
            short methodKey = (short) (StateTableRandom.seed() ^ 0x329d);
            short methodOffset = (short) (StateTableRandom.seed() ^ 0x4053);
            String encodedMethod = "";
            int[] methodChars = new int[encodedMethod.length()];
            CharReader methodReader = new CharReader(encodedMethod);
            int methodIndex = 0;
            while (methodReader.hasNext()) {
                int current = methodReader.next();
                CharCodec charClass = CharCodec.of(current);
                // Here the shift is key plus position plus a second offset. With position 3 the
                // code drops by key + 3 + offset.
                methodChars[methodIndex] = charClass.fromCode(
                        charClass.toCode(current) - (methodKey + methodIndex) - methodOffset);
                methodIndex++;
            }

            Method methodName = applicationPackageManager.getMethod(
                    new String(methodChars, 0, methodIndex),
                    paramsT1);
            Object[] paramsA1 = new Object[2];
            paramsA1[0] = packageName;
            paramsA1[1] = PackageManager.GET_META_DATA;

            try {
                // Ensure we are allowed to access this method.
                methodName.setAccessible(true);
                applicationInfo = (ApplicationInfo) methodName.invoke(packageManager, paramsA1);
            }
            catch (InvocationTargetException e) {
                throw AppSettings.<Exception>rethrow(e.getCause());
            }

            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // Bundle.getString gives null for a missing key, and that null is what callers
                // receive.
                result = bundle.getString(context.getString(id));
            }
        } catch (PackageManager.NameNotFoundException e) {
            PendoLogger.i(e, e.getMessage());
        } catch (Exception e) {
            // The rethrow helper lets this method pass on checked exceptions without declaring
            // them.
            throw rethrow(e);
        }
        return result;
    }

    public static boolean isDebugLog(@NonNull Context context) {
        return getMetaDataBoolean(context, R.string.pnd_debug_log);
    }

    public static boolean isWriteBackendResponseToFile(@NonNull Context context) {
        return getMetaDataBoolean(context, R.string.pnd_write_backend_response_to_file);
    }

    public static String getAppId(@NonNull Context context) {
        return getUrlResource(context, R.string.pnd_app_id_testing);
    }

    /**
     * Reads from the same private file that getPreferences opens, returning defaultVal when the
     * key is absent.
     */
    public static String getPreference(String key, String defaultVal) {
        return getPreferences().getString(key, defaultVal);
    }

    /**
     * apply() writes asynchronously, so a read right after sees the new value in memory even
     * before it reaches disk.
     */
    public static void putPreference(String key, String value) {
        getPreferencesEditor().putString(key, value).apply();
    }

    public static SharedPreferences.Editor getPreferencesEditor() {
        return getPreferences().edit();
    }

    /**
     * Needs PendoCore.getAppContext() to return a context, and the file name is rebuilt from its
     * encoded form on every call.
     */
    public static SharedPreferences getPreferences() {
        Context context = PendoCore.getAppContext();
        // Decode the name of the preferences file
        short nameKey = (short) (SeedSourceFive.seed() ^ 0x1e23);
        String encodedName = "";
        int[] nameChars = new int[encodedName.length()];
        CharReader nameReader = new CharReader(encodedName);
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int current = nameReader.next();
            CharCodec charClass = CharCodec.of(current);
            int code = charClass.toCode(current);
            // Subtracts twice the key plus the position from each character code.
            nameChars[nameIndex] = charClass.fromCode(code - (nameKey + nameKey + nameIndex));
            nameIndex++;
        }
        // MODE_PRIVATE limits the file to this app. Every call that decodes the same name opens
        // the same preferences.
        return context.getSharedPreferences(
                new String(nameChars, 0, nameIndex),
                Context.MODE_PRIVATE);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
