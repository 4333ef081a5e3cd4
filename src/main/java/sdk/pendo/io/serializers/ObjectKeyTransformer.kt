/*
 * Rewrites a JSON tree before the Delay serializer from the superclass reads it. If the tree is an
 * object whose first entry holds another object, that inner object becomes the result, plus one
 * extra entry. The extra entry's name is built at run time, and its value is the outer key as a
 * string. Both a and νǗ funnel into dispatch, which passes any unmatched remainder up to the
 * superclass.
 */
package sdk.pendo.io.serializers

import app.flow.BiasSeed
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SelectorKey
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import sdk.pendo.io.model2.Delay
import sdk.pendo.io.content.s

class ObjectKeyTransformer : s<Delay>(Delay.serializer()) {

    // Routes each call to its body by the selector's remainder
    private fun dispatch(selector: Int, vararg args: Any?): Any? {
        // The divisor comes from SelectorKey at run time, and the else branch forwards this
        // remainder rather than the original selector.
        val caseId = selector % (0x3a11b7a xor SelectorKey.value())
        when (caseId) {
            1 -> {
                var newElement = args[0] as JsonElement
                // Non-object elements come back unchanged. An empty object makes first() throw,
                // and a non-object inner value fails the cast below.
                if (newElement is JsonObject) {
                    val key = newElement.keys.first()
                    val valueElement = newElement[key] as JsonObject
                    val keyPrimitive = JsonPrimitive(key)
                    // Decodes the obfuscated entry name
                    val seed = BiasSeed.value()
                    val base = (((-6105).inv() and seed) or (seed.inv() and 0x17d8.inv())).toShort()
                    val codes = IntArray("".length)
                    val iterator = CharReader("")
                    var index = 0
                    while (iterator.hasNext()) {
                        val codePoint = iterator.next()
                        val codec = CharCodec.of(codePoint)
                        val decoded = codec.decode(codePoint)
                        // This is twice base, and the carry loop then adds index without +, so
                        // base 3 and index 2 give 8.
                        var sum = (base.toInt() and base.toInt()) + (base.toInt() or base.toInt())
                        var carry = index
                        while (carry != 0) {
                            val partial = sum xor carry
                            carry = (sum and carry) shl 1
                            sum = partial
                        }
                        codes[index] = codec.encode(sum + decoded)
                        index++
                    }
                    // The built name is added to the inner entries, and it replaces any inner
                    // entry of that name.
                    newElement = JsonObject(valueElement + (String(codes, 0, index) to keyPrimitive))
                }
                return newElement
            }
            else -> return super.νǗ(caseId, *args)
        }
    }

    /**
     * The result is cast to JsonElement, so this selector must reach a branch returning one.
     */
    override fun a(element: JsonElement): JsonElement = dispatch(202675, element) as JsonElement

    override fun νǗ(selector: Int, vararg args: Any?): Any? = dispatch(selector, *args)
}
