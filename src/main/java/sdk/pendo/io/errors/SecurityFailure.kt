/*
 * Models security failures as a sealed hierarchy in which crypto failures wrap a specific
 * java.security exception, alongside two singletons that carry no cause. Each toString passes a
 * literal and a short, made by XORing a seed value with a constant, to a decoder, then appends
 * Describer's description of the cause where there is one. Seeds are read on every call, so the
 * text follows their values at that moment.
 */
package sdk.pendo.io.errors

import app.flow.BaseSeed
import app.flow.LabelDecoder
import app.flow.MaskSeed
import app.flow.MessageDecoder
import app.flow.OffsetSeed
import app.flow.PairKeyDecoder
import app.flow.PhraseDecoder
import app.flow.SaltSeed
import app.flow.TextDecoder
import sdk.pendo.io.response.Describer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/**
 * Any failure associated with security errors/problems should be included in this class.
 */
sealed class SecurityFailure {

    /**
     * Being sealed, CryptoFailure lets a when expression be exhaustive over its four subclasses.
     */
    sealed class CryptoFailure : SecurityFailure() {

        data class NoSuchAlgorithmFailure(val cause: NoSuchAlgorithmException) : CryptoFailure() {
            override fun toString(): String =
                LabelDecoder.decode("", (SaltSeed.value() xor 0x229).toShort()) + Describer.describe(cause)
        }

        data class InvalidKeyFailure(val cause: InvalidKeyException) : CryptoFailure() {
            override fun toString(): String {
                // Both keys come from the same OffsetSeed value and differ only in the XOR
                // constant.
                val first = (OffsetSeed.value() xor 0x5706).toShort()
                val second = (OffsetSeed.value() xor 0x5711).toShort()
                return PairKeyDecoder.decode("", first, second) + Describer.describe(cause)
            }
        }

        data class SignatureFailure(val cause: SignatureException) : CryptoFailure() {
            override fun toString(): String =
                PhraseDecoder.decode("", (OffsetSeed.value() xor 0x4ba6).toShort()) + Describer.describe(cause)
        }

        object UnspecifiedFailure : CryptoFailure() {
            override fun toString(): String =
                MessageDecoder.decode("", (MaskSeed.value() xor 0xb669).toShort())
        }
    }

    object OtherFailure : SecurityFailure() {
        override fun toString(): String =
            TextDecoder.decode("", (BaseSeed.value() xor 0x4615).toShort())
    }
}
