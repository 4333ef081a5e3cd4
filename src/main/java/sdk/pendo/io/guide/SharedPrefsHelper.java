package sdk.pendo.io.guide;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's private preference files by name, in the host application (the one DeviceHelper keeps);
 * each put commits at once or applies in the background, as its last argument says.
 */
public final class SharedPrefsHelper {
    private SharedPrefsHelper() {
    }

    public static SharedPreferences getPrefs(String name) {
        Context context = DeviceHelper.getKeptApplication();
        if (context == null) {
            throw new IllegalStateException("no application to keep preferences in");
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putStringPref(String name, String key, String value, boolean commit) {
        finish(getPrefs(name).edit().putString(key, value), commit);
    }

    public static void putIntPref(String name, String key, int value) {
        finish(getPrefs(name).edit().putInt(key, value), false);
    }

    public static void putStringSetPref(String name, String key, Set<String> values, boolean commit) {
        finish(getPrefs(name).edit().putStringSet(key, values == null ? null : new HashSet<>(values)), commit);
    }

    /** A copy of the stored set, or null. */
    public static Set<String> getStringSetPref(String name, String key) {
        Set<String> stored = getPrefs(name).getStringSet(key, null);
        return stored == null ? null : new HashSet<>(stored);
    }

    public static void removePref(String name, String key) {
        getPrefs(name).edit().remove(key).apply();
    }

    private static void finish(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
