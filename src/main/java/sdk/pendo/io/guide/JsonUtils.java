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
