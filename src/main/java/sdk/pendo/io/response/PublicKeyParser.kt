/*
 * Turns public key text or bytes into a java.security.PublicKey. parsePem passes the text through
 * c to get key bytes and hands them to parseDer. parseDer takes the algorithm name from the bytes
 * via algorithmName, then decodes them as an X.509 key spec. Identifiers other than the two
 * matched ones raise IllegalArgumentException.
 */
package sdk.pendo.io.response

import java.io.StringReader
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DualKeyDecoder
import app.flow.PrimarySeed
import app.flow.SecondarySeed
import app.flow.TextDecoder

import sdk.pendo.io.j5.c
import sdk.pendo.io.o3.d0
import sdk.pendo.io.o3.k2
import sdk.pendo.io.o3.v

object PublicKeyParser {

    fun parsePem(keyText: String): PublicKey {
        // The text is wrapped in a StringReader for c, and the key bytes come from two successive
        // a() calls.
        val reader = c(StringReader(keyText))
        val section = reader.a()
        val keyBytes = section.a()
        return parseDer(keyBytes)
    }

    fun parseDer(keyBytes: ByteArray): PublicKey {
        // Deriving the name from the bytes keeps the factory and the key type in step. KeyFactory
        // throws NoSuchAlgorithmException for an unsupported name, and generatePublic throws
        // InvalidKeySpecException for malformed bytes.
        return KeyFactory.getInstance(algorithmName(keyBytes))
            .generatePublic(X509EncodedKeySpec(keyBytes))
    }

    private fun algorithmName(keyBytes: ByteArray): String {
        val spki = d0.a(keyBytes)
        // A failed cast throws ClassCastException before any name is chosen.
        val alg = spki.m().nextElement() as k2
        val algId = alg.m().nextElement() as v
        // The when branches compare the identifier to the two constants by equals.
        return when (algId) {
            sdk.pendo.io.a4.a.b -> TextDecoder.decode("", (SecondarySeed.seed() xor 0x3b4a).toShort())
            sdk.pendo.io.h4.h.l -> DualKeyDecoder.decode(
                "",
                (PrimarySeed.seed() xor -31809).toShort(),
                (PrimarySeed.seed() xor -26673).toShort()
            )
            else -> {
                // Decode the error message text character by character.
                val offset = (PrimarySeed.seed() xor -7335).toShort()
                val shift = (PrimarySeed.seed() xor -13007).toShort()
                val codes = IntArray("".length)
                val reader = CharReader("")
                var index = 0
                while (reader.hasNext()) {
                    val ch = reader.nextChar()
                    val codec = CharCodec.forChar(ch)
                    codes[index] = codec.encode(codec.decode(ch) + offset + index - shift)
                    index++
                }
                // The unmatched identifier is appended to the message.
                throw IllegalArgumentException(String(codes, 0, index) + algId)
            }
        }
    }
}
