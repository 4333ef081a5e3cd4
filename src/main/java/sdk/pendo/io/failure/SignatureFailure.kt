/*
 * Describes a signature-check failure: toString rebuilds a prefix by shifting each code point,
 * then appends Describer's description of the wrapped SignatureException.
 */
package sdk.pendo.io.failure

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantsE
import sdk.pendo.io.model.VerificationResult
import sdk.pendo.io.response.Describer
import java.security.SignatureException

data class SignatureFailure(val exception: SignatureException) : VerificationResult.Failure.ErrorResult() {
    override fun toString(): String {
        // Decodes the encrypted message prefix.
        val keySeed = ConstantsE.getSeed()
        // Both masked expressions reduce to xor: key is the seed xor 0x6b2 and step is the seed
        // xor 0x38f0, each cut to 16 bits.
        val key = ((1714.inv() and keySeed) or (keySeed.inv() and 0x6b2)).toShort()
        val stepSeed = ConstantsE.getSeed()
        val step = ((14576.inv() and stepSeed) or (stepSeed.inv() and 0x38f0)).toShort()
        val codePoints = IntArray("".length)
        val iterator = CharReader("")
        var length = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.of(codePoint)
            val value = codec.toValue(codePoint)
            val scaled = length * step
            // The mask pair is key xor (index * step), and that is added to the value; at index 0
            // the shift is just key.
            codePoints[length] = codec.fromValue(((key.toInt().inv() and scaled) or (scaled.inv() and key.toInt())) + value)
            length++
        }
        return "${String(codePoints, 0, length)}${Describer.describe(exception)}"
    }
}
