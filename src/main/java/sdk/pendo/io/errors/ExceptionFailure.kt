/*
 * Wraps an Exception as a FailureBase result. Its text form is a prefix, rebuilt code point by
 * code point from values derived from SaltSeed, followed by Describer's description of the
 * exception.
 */
package sdk.pendo.io.errors

import app.flow.CharReader
import app.flow.CharCodec
import app.flow.SaltSeed
import sdk.pendo.io.response.Describer
import sdk.pendo.io.transport.Reply.FailureBase

data class ExceptionFailure(val exception: Exception) : FailureBase() {
    override fun toString(): String {
        val mask = (SaltSeed.value() xor 0x56d9).toShort()
        val factor = (SaltSeed.value() xor 0x41a).toShort()
        // Decodes the obfuscated prefix one code point at a time
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val point = reader.next()
            val codec = CharCodec.of(point)
            // Each code point is reduced by mask XORed with index times factor, so the amount
            // subtracted changes with position.
            codes[index] = codec.encode(codec.decode(point) - (mask.toInt() xor (index * factor)))
            index++
        }
        return StringBuilder().append(String(codes, 0, index)).append(Describer.describe(exception)).toString()
    }
}
