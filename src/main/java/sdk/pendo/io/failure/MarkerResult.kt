/*
 * Supplies a single failure result whose toString rebuilds its text by shifting each code point
 * with values derived from ConstantsA's seed.
 */
package sdk.pendo.io.failure

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantsA
import sdk.pendo.io.model.VerificationResult

internal object MarkerResult : VerificationResult.Failure.BaseResult() {
    override fun toString(): String {
        // Decodes the encrypted description code point by code point.
        val key = (ConstantsA.getSeed() xor 0x4ab1).toShort()
        val offset = (ConstantsA.getSeed() xor 0x6a0).toShort()
        val codePoints = IntArray("".length)
        val iterator = CharReader("")
        var length = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.of(codePoint)
            // Each value drops by key plus its index and then by offset, so key 5, offset 2 and
            // value 100 at index 3 give 90.
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset)
            length++
        }
        return String(codePoints, 0, length)
    }
}
