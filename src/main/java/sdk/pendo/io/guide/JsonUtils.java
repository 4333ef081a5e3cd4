package sdk.pendo.io.guide;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers. */
public final class JsonUtils {
    private JsonUtils() {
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
