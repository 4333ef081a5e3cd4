package sdk.pendo.io.guide

import java.nio.charset.Charset
import java.security.MessageDigest
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CollectionOps
import app.flow.ConstantSource
import app.flow.RandomSource
import app.flow.SeedSource
import app.flow.SeedState
import app.flow.StateTableRandom
import app.flow.StringDecoder
import org.json.JSONObject

/**
 * Thread-safe digest helper.
 *
 * MessageDigest is NOT thread-safe, so all public digest operations are
 * serialized by synchronizing on this object.
 *
 * Uses two separate digest instances:
 * - primaryDigest: used by hashString, hashJson and hashBytes
 * - secondaryDigest: used by hashStringSecondary and hashBytesSecondary
 */
object DigestHelper {

    private val primaryDigest: MessageDigest

    private val secondaryDigest: MessageDigest

    init {
        val seed = SeedState.seed()
        primaryDigest = MessageDigest.getInstance(StringDecoder.decode("", (seed xor 0x3e5d).inv().toShort()))

        // Algorithm name of the second instance is decoded code point by code point
        val mask = (RandomSource.seed() xor 0x5699).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            val key = CollectionOps.table[index % CollectionOps.table.size]
            codes[index] = charClass.encode((key.toInt() xor (mask + mask + index)) + charClass.decode(code))
            index++
        }
        secondaryDigest = MessageDigest.getInstance(String(codes, 0, index))
    }

    /**
     * Thread-safe hash of a string, using the primary instance.
     */
    fun hashString(input: String): String {
        synchronized(this) {
            val mask = (SeedState.seed() xor 0xffffa73d.toInt()).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                codes[index] = charClass.encode(mask + mask + index + charClass.decode(code))
                index++
            }
            val charset = Charset.forName(String(codes, 0, index))
            return hashBytes(input.toByteArray(charset))
        }
    }

    /**
     * Thread-safe hash of a JSONObject's string representation, using the primary instance.
     */
    fun hashJson(jsonObject: JSONObject): String {
        synchronized(this) {
            val text = jsonObject.toString()
            val mask = (ConstantSource.seed() xor 0x3971).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                codes[index] = charClass.encode(charClass.decode(code) - (mask + index))
                index++
            }
            val charset = Charset.forName(String(codes, 0, index))
            return hashBytes(text.toByteArray(charset))
        }
    }

    /**
     * Thread-safe hash of a byte array, using the primary instance.
     */
    fun hashBytes(bytes: ByteArray): String {
        synchronized(this) {
            return digestBytes(bytes, primaryDigest)
        }
    }

    /**
     * Thread-safe hash of a string, using the separate secondary instance.
     */
    fun hashStringSecondary(input: String): String {
        synchronized(this) {
            val mask = (SeedSource.seed() xor 0x10f9).inv().toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                codes[index] = charClass.encode((mask.toInt() xor index) + charClass.decode(code))
                index++
            }
            val charset = Charset.forName(String(codes, 0, index))
            return hashBytesSecondary(input.toByteArray(charset))
        }
    }

    /**
     * Thread-safe hash of a byte array, using the separate secondary instance.
     */
    fun hashBytesSecondary(bytes: ByteArray): String {
        synchronized(this) {
            return digestBytes(bytes, secondaryDigest)
        }
    }

    /**
     * Internal: digest bytes using the given instance.
     * Must be called within synchronized block.
     */
    private fun digestBytes(bytes: ByteArray, digest: MessageDigest): String {
        digest.reset()
        digest.update(bytes)
        return StringUtils.toHex(digest.digest())
    }
}
