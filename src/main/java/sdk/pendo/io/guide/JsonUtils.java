package sdk.pendo.io.guide;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The member's text, or null where the object has no such member or it is no primitive. */
    public static String getString(sdk.pendo.io.m0.l object, String key) {
        com.google.gson.JsonElement value = object == null ? null : object.json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** The member's text, or "" where the object has no such member or it is no primitive. */
    public static String getOptString(sdk.pendo.io.m0.l object, String key) {
        return getStringOrDefault(object, key, "");
    }

    /** The member's text, or the default where the object has no such member or it is no primitive. */
    public static String getStringOrDefault(sdk.pendo.io.m0.l object, String key, String defaultValue) {
        String value = getString(object, key);
        return value != null ? value : defaultValue;
    }

    /** The member's boolean, or the default where the object has no such member or it is no primitive. */
    public static boolean getBoolean(sdk.pendo.io.m0.l object, String key, boolean defaultValue) {
        com.google.gson.JsonElement value = object == null ? null : object.json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsBoolean() : defaultValue;
    }

    /** The member's array, or null where the object has no such member or it is no array. */
    public static sdk.pendo.io.m0.f getJsonArray(sdk.pendo.io.m0.l object, String key) {
        com.google.gson.JsonElement value = object == null ? null : object.json.get(key);
        return value != null && value.isJsonArray() ? new sdk.pendo.io.m0.f(value.getAsJsonArray()) : null;
    }

    /** Puts every entry of the map into the JSON object (maps and lists as JSON). */
    public static void putMap(Map<String, ?> map, JSONObject object) throws JSONException {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            object.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
    }
}
