package sdk.pendo.io.errors

import app.flow.BaseSeed
import app.flow.CharReader
import app.flow.CharCodec
import sdk.pendo.io.results.KeyResult.ErrorBase

/**
 * Any unspecified key errors should be included in this class.
 */
object UnspecifiedKeyError : ErrorBase() {
    override fun toString(): String {
        val mask = (BaseSeed.value() xor 0x4e45).toShort()
        // Decodes the obfuscated text one code point at a time
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val point = reader.next()
            val codec = CharCodec.of(point)
            codes[index] = codec.encode((mask.toInt() xor index) + codec.decode(point))
            index++
        }
        return String(codes, 0, index)
    }
}
