// Stands in for kotlinx.serialization.json's types under the short names the SDK calls (sdk.pendo.io.content,
// see ../shared/sdk-shortnames.md): g and Element are JsonElement, p is JsonObject (type aliases of the served
// types); h.a(text) is JsonPrimitive(text).
package sdk.pendo.io.content

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

typealias g = JsonElement

typealias Element = JsonElement

typealias p = JsonObject

/** JsonElementKt under its short name. */
object h {

    /** JsonPrimitive(String) */
    @JvmStatic
    fun a(value: String?): JsonPrimitive = JsonPrimitive(value)
}
