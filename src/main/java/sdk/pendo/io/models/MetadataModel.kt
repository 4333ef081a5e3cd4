/*
 * Holds nullable visitor and account metadata maps that Gson fills from the "visitor" and
 * "account" keys. toString renders them as one line: a label built from code points, the visitor
 * map, a second label from NameDecoder, the account map and a closing parenthesis.
 */
package sdk.pendo.io.models

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.NameDecoder
import app.flow.SeedSource
import app.flow.SeedSourceTen
import com.google.gson.annotations.SerializedName

data class MetadataModel(@SerializedName("visitor") var visitorMetaData: Map<String, Map<String, Any>>?,
                         @SerializedName("account") var accountMetaData: Map<String, Map<String, Any>>?) {

    override fun toString(): String {
        val builder = StringBuilder()
        // Decode the leading label code point by code point
        val offset = (SeedSource.seed() xor 0x2d9d).toShort().toInt()
        val shift = (SeedSource.seed() xor 0x28b0).toShort().toInt()
        val codes = IntArray("".length)
        val iterator = CharReader("")
        var index = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.forCodePoint(codePoint)
            // Each code point's value is reduced by offset, plus its position, plus shift, so the
            // reduction grows by one per character: with offset 3 and shift 1, the first loses 4
            // and the second loses 5.
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (offset + index) - shift)
            index++
        }
        builder.append(String(codes, 0, index))
                .append(visitorMetaData)
        builder.append(NameDecoder.decode("", (SeedSourceTen.seed() xor -13308).toShort()))
                .append(accountMetaData)
                .append(")")
        return builder.toString()
    }

}
