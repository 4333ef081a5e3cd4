/*
 * Builds the message for a verification failure tied to an algorithm. toString rebuilds a prefix
 * by shifting each code point by seed-derived values and appends the algorithm name. When a cause
 * is present, it also adds a separator built the same way, followed by Describer's description of
 * that cause.
 */
package sdk.pendo.io.failure

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantsD
import app.flow.ConstantsE
import sdk.pendo.io.model.VerificationResult
import sdk.pendo.io.response.Describer
import java.security.NoSuchAlgorithmException

data class AlgorithmFailure(val algorithm: String, val cause: NoSuchAlgorithmException? = null) : VerificationResult.Failure.ErrorResult() {

    override fun toString(): String {
        val exception = cause
        // Decodes the encrypted message prefix.
        val key = (ConstantsD.getSeed() xor 0x7aba).toShort()
        val offsetSeed = ConstantsD.getSeed()
        // The mask expression equals offsetSeed xor 0x1260, since 4704 is 0x1260; toShort keeps
        // only the low 16 bits.
        val offset = ((4704.inv() and offsetSeed) or (offsetSeed.inv() and 0x1260)).toShort()
        val codePoints = IntArray("".length)
        val iterator = CharReader("")
        var length = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.of(codePoint)
            // Each value is shifted down by key plus its index and up by offset; with key 5,
            // offset 2 and value 100 at index 3 this gives 100 - 8 + 2 = 94.
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset)
            length++
        }
        val prefix = String(codePoints, 0, length)
        return if (exception != null) {
            // Decodes the encrypted separator placed before the exception description.
            val separatorSeed = ConstantsE.getSeed()
            val separatorKey = ((4037.inv() and separatorSeed) or (separatorSeed.inv() and 0xfc5)).toShort()
            val separatorOffset = (ConstantsE.getSeed() xor 0x4e9).toShort()
            val separatorCodePoints = IntArray("".length)
            val separatorIterator = CharReader("")
            var separatorLength = 0
            while (separatorIterator.hasNext()) {
                val codePoint = separatorIterator.next()
                val codec = CharCodec.of(codePoint)
                val value = codec.toValue(codePoint)
                val shifted = separatorKey + separatorLength
                // (shifted and value) + (shifted or value) equals shifted + value, so this adds
                // key plus index and then subtracts separatorOffset.
                separatorCodePoints[separatorLength] = codec.fromValue((shifted and value) + (shifted or value) - separatorOffset)
                separatorLength++
            }
            prefix + algorithm + String(separatorCodePoints, 0, separatorLength) + Describer.describe(exception)
        } else {
            prefix + algorithm
        }
    }
}
