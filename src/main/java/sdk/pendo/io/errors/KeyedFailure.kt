package sdk.pendo.io.errors

import app.flow.CharReader
import app.flow.CharCodec
import app.flow.MaskSeed
import app.flow.ShiftSeed
import app.flow.TextDecoder
import sdk.pendo.io.response.Describer
import sdk.pendo.io.results.KeyResult.ErrorBase

/**
 * Any failure with a key should be included in this class.
 */
data class KeyedFailure(val exception: Exception, val key: String) : ErrorBase() {
    override fun toString(): String {
        val offset = (MaskSeed.value() xor 0x8184).toShort()
        val base = (MaskSeed.value() xor 0xecd2).toShort()
        // Decodes the obfuscated prefix one code point at a time
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val point = reader.next()
            val codec = CharCodec.of(point)
            codes[index] = codec.encode(codec.decode(point) - (offset + index) - base)
            index++
        }
        val prefix = String(codes, 0, index)
        return prefix + key + TextDecoder.decode("", (ShiftSeed.value() xor 0x3531).toShort()) +
            Describer.describe(exception)
    }
}
