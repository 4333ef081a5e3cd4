// Stands in for kotlinx.serialization.json's JsonTransformingSerializer under the short name the SDK calls
// (sdk.pendo.io.content.s, see ../shared/sdk-shortnames.md): a(element) is transformDeserialize, νǗ the SDK's
// dispatch entry. A serializer under the SDK's short KSerializer name (i2.b), so its generated serializers
// take it as an element serializer; decoding hands on to a served JsonTransformingSerializer that calls a().
package sdk.pendo.io.content

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.f
import sdk.pendo.io.l2.c

abstract class s<T : Any>(serializer: b<T>) : b<T> {

    private val served = object : JsonTransformingSerializer<T>(b.served(serializer)) {
        override fun transformDeserialize(element: JsonElement): JsonElement = a(element)
    }

    /** transformDeserialize */
    abstract fun a(element: JsonElement): JsonElement

    override fun a(): f = f(served.descriptor)

    override fun a(decoder: c): Any? = served.deserialize(decoder.decoder)

    override fun νǗ(selector: Int, vararg args: Any?): Any? = null
}
