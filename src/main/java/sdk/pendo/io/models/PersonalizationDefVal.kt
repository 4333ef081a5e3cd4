/*
 * Carries a personalization default value with its type and format, which Gson maps from the
 * "default", "type" and "format" keys. toString emits a decoded label, the default value, a
 * StringDecoder label, the type, a second decoded label, the format and a closing parenthesis. A
 * null field is appended as "null".
 */
package sdk.pendo.io.models

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.KeyProvider
import app.flow.RandomSource
import app.flow.SeedSourceFive
import app.flow.StringDecoder
import com.google.gson.annotations.SerializedName

data class PersonalizationDefVal(
        @SerializedName("default")
        var defaultValue: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("format")
        var format: String?

) {
    override fun toString(): String {
        val builder = StringBuilder()
        // Decode the leading label code point by code point
        val mask = (RandomSource.seed() xor -5344).toShort().toInt()
        val step = (RandomSource.seed() xor 0xa7e).inv().toShort().toInt()
        val codes = IntArray("".length)
        val iterator = CharReader("")
        var index = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.forCodePoint(codePoint)
            val value = codec.toValue(codePoint)
            // The position times step is XORed with mask and then added to the value, so the
            // adjustment is not a plain running offset: with step 2 and mask 1, index 0 adds 1 and
            // index 1 adds 3.
            codes[index] = codec.fromValue(((index * step) xor mask) + value)
            index++
        }
        builder.append(String(codes, 0, index))
                .append(defaultValue)
                .append(StringDecoder.decode("", (KeyProvider.seed() xor 0x406c).toShort()))
                .append(type)

        // Decode the label placed before the format value
        val start = (SeedSourceFive.seed() xor 0x2800).toShort().toInt()
        val extra = (SeedSourceFive.seed() xor 0x2a1d).toShort().toInt()
        val formatCodes = IntArray("".length)
        val formatIterator = CharReader("")
        var formatIndex = 0
        while (formatIterator.hasNext()) {
            val codePoint = formatIterator.next()
            val codec = CharCodec.forCodePoint(codePoint)
            // Unlike the first label, each value loses start plus its position and then gains
            // extra: with start 5 and extra 2, index 0 loses 3 and index 1 loses 4.
            formatCodes[formatIndex] = codec.fromValue(codec.toValue(codePoint) - (start + formatIndex) + extra)
            formatIndex++
        }
        builder.append(String(formatCodes, 0, formatIndex))
                .append(format)
                .append(")")

        return builder.toString()
    }
}
