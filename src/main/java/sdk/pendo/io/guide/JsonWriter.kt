package sdk.pendo.io.guide

import org.json.JSONArray
import org.json.JSONObject

/**
 * Puts the device and screen details into their JSON objects and arrays.
 */
object JsonWriter {

    @JvmStatic
    fun putValue(json: JSONObject, key: String?, value: Any?) {
        json.put(key, value)
    }

    @JvmStatic
    fun addValue(json: JSONArray, value: Any?) {
        json.put(value)
    }
}
