/*
 * Collects device and app facts for the SDK: the app's version code and name, read from
 * PackageInfo through a reflectively looked-up method, plus screen size, the running Application,
 * the visible fragment, permission checks, a URL-safe Base64 encoder and a per-install id kept in
 * AppSettings. Version code, version name, screen size and install id are loaded on first request
 * and then served from static fields. An unknown package is logged and reported as -1 or null,
 * while other reflection failures are rethrown unchecked through sneakyThrow. Package lookups, the
 * permission check and the install id need PendoCore.getAppContext() to be available first.
 */
package sdk.pendo.io.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import app.flow.KeySourceC;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CombineFlow;
import app.flow.StringDecoderA;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.logging.PendoLogger;

public final class DeviceInfo {
    public static final String osRelease = Build.VERSION.RELEASE;
    /**
     * -1 marks "not loaded yet"; loadVersionCode also returns -1 for an unknown package, so such a
     * result is retried on the next call.
     */
    public static int cachedVersionCode = -1;
    public static String cachedVersionName = null;
    /**
     * Monitor for the double-checked load of cachedVersionCode in getVersionCode.
     */
    public static final Object lock = new Object();
    /**
     * Filled on the first getScreenSize call and returned as-is afterwards, so contexts passed to
     * later calls are not consulted.
     */
    public static Point screenSize;
    /**
     * Volatile so a value written by one thread's getInstallationId is seen by others, which then
     * skip the preference read.
     */
    public static volatile String installationId;
    public static final String deviceName = Build.DEVICE;

    public static int loadVersionCode() {
        try {
            final Context context = PendoCore.getAppContext();
            final PackageManager packageManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            // The class holding the method comes from a decoded name; the method is later invoked
            // on the app's PackageManager with the package name and flags 0.
            Class<?> managerClass = Class.forName(NameDecoder.Щ("", (short) (RandomSource.ρ() ^ 0xffff82c2)));
            // Decode the name of the first parameter type at runtime.
            short key = (short) (SeedState.ρ() ^ 0x36b5);
            short step = (short) (SeedState.ρ() ^ 0x7f92);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            // Each character read is handed to the CharCodec chosen for it, shifted by a term
            // mixing the two keys with its position, and stored; index counts what was written, so
            // the String below uses only those code points.
            while (reader.亲י()) {
                int current = reader.кי();
                CharCodec charClass = CharCodec.Щ(current);
                int value = charClass.乌י(current);
                codePoints[index] = charClass.Эי((index * step ^ key) + value);
                index++;
            }
            Class<?> nameType = Class.forName(new String(codePoints, 0, index));
            Method method = managerClass.getMethod(
                    CombineFlow.decode("", (short) (ConstantSource.ρ() ^ ~0x129a)), nameType, int.class);
            method.setAccessible(true);
            final PackageInfo packageInfo;
            try {
                packageInfo = (PackageInfo) method.invoke(packageManager, packageName, 0);
            } catch (InvocationTargetException e) {
                // Unwrapping the reflective wrapper lets a NameNotFoundException reach its own
                // catch below instead of the generic Throwable one.
                throw e.getCause();
            }
            // getLongVersionCode puts versionCodeMajor in the high 32 bits; the int cast keeps the
            // low 32, e.g. major 1 and code 42 give 0x10000002A, returned as 42.
            return (int) PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            PendoLogger.i(e, e.getMessage());
            return -1;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getVersionCode() {
        // Double-checked: the unlocked test skips the monitor once a value is cached, and the
        // second test inside stops two threads that both saw -1 from loading twice.
        if (cachedVersionCode == -1) {
            synchronized (lock) {
                if (cachedVersionCode == -1) {
                    cachedVersionCode = loadVersionCode();
                }
            }
        }
        return cachedVersionCode;
    }

    /**
     * Tries Activity, then Service, then the application context, and returns null when none
     * yields an Application. The context must not be null, since the last branch calls a method on
     * it.
     */
    public static Application getApplication(Context context) {
        Application currentApplication = null;
        if (context instanceof Activity) {
            currentApplication = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            currentApplication = ((Service) context).getApplication();
        } else if (context.getApplicationContext() instanceof Application) {
            currentApplication = ((Application) context.getApplicationContext());
        }
        return currentApplication;
    }

    /**
     * Returns the simple class name of the first fragment in the support fragment manager's list
     * that is both visible and menu-visible; null for activities that are not a FragmentActivity
     * or when no fragment qualifies.
     */
    @SuppressLint("RestrictedApi")
    public static String getFragmentName(Activity activity) {
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Null entries in the list are skipped rather than dereferenced.
                if (fragment != null && fragment.isVisible() && fragment.isMenuVisible()) {
                    return fragment.getClass().getSimpleName();
                }
            }
        }
        return null;
    }

    /**
     * URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP drops line breaks while '=' padding
     * stays; e.g. "hi" (bytes 0x68 0x69) becomes "aGk=".
     */
    public static String toBase64(@NonNull String content) {
        return Base64.encodeToString(content.getBytes(Charset.forName(StandardCharsets.UTF_8.name())),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static Point getScreenSize(Context context) {
        if (screenSize == null) {
            // The Point is stored before the lookup, so if no WindowManager comes back it stays at
            // (0,0) and that value is cached for later calls.
            screenSize = new Point();
            // Decode the service name at runtime.
            short key = (short) (RandomSource2.ρ() ^ 0xffffcab6);
            short offset = (short) (RandomSource2.ρ() ^ 0xffffb8e1);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            // Same per-character scheme as in loadVersionCode, with this method's own key, offset
            // and shift; the decoded name is passed to getSystemService and the result cast to
            // WindowManager.
            while (reader.亲י()) {
                int current = reader.кי();
                CharCodec charClass = CharCodec.Щ(current);
                int value = charClass.乌י(current);
                codePoints[index] = charClass.Эי(value - (key + index) + offset);
                index++;
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(new String(codePoints, 0, index));
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(screenSize);
            }
        }
        return screenSize;
    }

    /**
     * Returns a textual representation of the version number of the app, including patch and
     * release delimiters; e.g., if version="5.2.3-SNAPSHOT", then getVersionName will
     * return "5.2.3-SNAPSHOT"
     *
     * @return a textual representation of the version number of the app
     */
    public static String getVersionName() {
        // No lock here; a null result, as after an unknown package, causes another load on the
        // next call.
        if (cachedVersionName == null) {
            cachedVersionName = loadVersionName();
        }
        return cachedVersionName;
    }

    /**
     * Same reflective PackageInfo lookup as loadVersionCode, but the method's class comes from the
     * decoding loop and its parameter type and name from other decoders.
     */
    @VisibleForTesting
    public static String loadVersionName() {
        try {
            final Context appContext = PendoCore.getAppContext();
            final PackageManager packageManager = appContext.getPackageManager();
            final String packageName = appContext.getPackageName();
            // Decode the name of the class to look the method up on at runtime.
            short key = (short) (SeedState.ρ() ^ 0xaa0);
            short offset = (short) (SeedState.ρ() ^ 0x4eb);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.亲י()) {
                int current = reader.кי();
                CharCodec charClass = CharCodec.Щ(current);
                int value = charClass.乌י(current);
                codePoints[index] = charClass.Эי(key + index + value - offset);
                index++;
            }
            Class<?> managerClass = Class.forName(new String(codePoints, 0, index));
            Class<?> nameType = Class.forName(StringDecoderA.ई("", (short) (SeedState.ρ() ^ 0x4400)));
            Method method = managerClass.getMethod(
                    SemaphoreCancelHandler.К("", (short) (KeySourceC.ρ() ^ 0x3bc3), (short) (KeySourceC.ρ() ^ 0x6471)),
                    nameType, int.class);
            method.setAccessible(true);
            final PackageInfo packageInfo;
            try {
                packageInfo = (PackageInfo) method.invoke(packageManager, packageName, 0);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause routes a NameNotFoundException to the catch that logs it
                // and returns null.
                throw e.getCause();
            }
            // In case versionName is blank return null.
            return StringChecksKt.isNullOrBlank(packageInfo.versionName) ? null : packageInfo.versionName.trim();

        } catch (PackageManager.NameNotFoundException e) {
            // The log message is decoded with a single key; after logging, control falls through
            // to return null.
            short key = (short) (RandomSource2.ρ() ^ 0xffffdf04);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.亲י()) {
                int current = reader.кי();
                CharCodec charClass = CharCodec.Щ(current);
                int value = charClass.乌י(current);
                codePoints[index] = charClass.Эי(value - (3 * key + index));
                index++;
            }
            PendoLogger.i(e, new String(codePoints, 0, index), e.getMessage());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        // Reached only after the unknown-package path, as the try block returns or throws
        // otherwise.
        return null;
    }

    public static boolean hasPermission(String permission) {
        Context context = PendoCore.getAppContext();
        // checkCallingOrSelfPermission grants if either the process calling in over IPC or this
        // app itself holds the permission.
        int res = context.checkCallingOrSelfPermission(permission);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    /** Permission check under the name the collectors call. */
    public static boolean isValid(String permission) {
        return hasPermission(permission);
    }

    public static String getApplicationVersion() {
        return getVersionName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static long getDeviceTimestamp() {
        return System.currentTimeMillis();
    }

    /** A visitor or account id as sent in the request headers: its digest. */
    public static String hashAccountId(String id) {
        return DigestHelper.INSTANCE.hashString(id);
    }

    public static String getIdentifier() {
        return getInstallationId();
    }

    public static String identifier() {
        return getInstallationId();
    }

    /** The device as the socket's user agent names it: maker, model and OS release. */
    public static String describe() {
        // The char ' ' joins as a space because the left operand is already a String.
        return Build.MANUFACTURER + ' ' + Build.MODEL + ' ' + osRelease;
    }

    @Nullable
    @WorkerThread
    public static String getInstallationId() {
        // Stays null if reading or writing the preference throws, so callers must handle a null
        // id.
        String returnId = null;
        String preferenceName = TokenEnumerator.Я("", (short) (KeySourceC.ρ() ^ 0x5db5));
        try {
            // Checks the cached field first, so once it is set no further preference reads happen
            // in this process.
            if (installationId == null) {
                installationId = AppSettings.getPreference(preferenceName, null);
                if (installationId == null) {
                    // A random UUID is made only when no id is stored, then saved so later
                    // launches reuse it.
                    installationId = UUID.randomUUID().toString();
                    AppSettings.putPreference(preferenceName, installationId);
                }
            }
            returnId = installationId;
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }

        return returnId;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // callers let T infer as RuntimeException, so no throws clause is needed, and the
        // RuntimeException return type lets them write throw sneakyThrow(t) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
