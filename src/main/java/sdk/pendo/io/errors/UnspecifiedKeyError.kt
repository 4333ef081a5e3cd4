package sdk.pendo.io.errors

import decoding.BaseSeed
import decoding.CodePointReader
import decoding.GlyphCodec
import sdk.pendo.io.results.KeyResult.ErrorBase

/**
 * Any unspecified key errors should be included in this class.
 */
object UnspecifiedKeyError : ErrorBase() {
    override fun toString(): String {
        val mask = (BaseSeed.value() xor 0x4e45).toShort()
        // Decodes the obfuscated text one code point at a time
        val codes = IntArray("".length)
        val reader = CodePointReader("")
        var index = 0
        while (reader.hasNext()) {
            val point = reader.next()
            val codec = GlyphCodec.of(point)
            codes[index] = codec.encode((mask.toInt() xor index) + codec.decode(point))
            index++
        }
        return String(codes, 0, index)
    }
}
