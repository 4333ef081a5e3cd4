/*
 * Collects optional event fields through chainable setters or direct writes to the public fields,
 * and build() turns each non-null one into a JSONObject entry. Every key is made at build time by
 * decoding a stored string with a transform whose constants come from seed values XORed with fixed
 * numbers. Fields left null get no key at all. The type and items fields have no setter, so they
 * can only be set through the fields themselves.
 */
package sdk.pendo.io.event

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.MaskSeed
import app.flow.NameDecoder
import app.flow.OffsetSeed
import app.flow.PrimarySeed
import app.flow.ShiftDecoder
import app.flow.ShiftSeed
import org.json.JSONArray
import org.json.JSONObject

class EventBuilder {
    @JvmField
    var timestamp: Long? = null
    @JvmField
    var eventName: String? = null
    @JvmField
    var visitorId: String? = null
    @JvmField
    var accountId: String? = null
    @JvmField
    var orientation: String? = null
    @JvmField
    var type: String? = null
    @JvmField
    var items: JSONArray? = null

    /**
     * Fields are checked in a fixed order, and each non-null field adds exactly one entry, so a
     * builder with nothing set returns an empty object.
     */
    fun build(): JSONObject {
        val eventObject = JSONObject()
        eventName?.let {
            // The shift is added twice plus the index, so with a shift of 3 the character at index
            // 2 is moved by 3 + 3 + 2 = 8.
            val shift = (PrimarySeed.value() xor 0x57de).toShort()
            eventObject.put(decodeKey("") { value, index -> value + (shift + shift + index) }, it)
        }
        timestamp?.let {
            // inv() flips the bits before narrowing to Short, and the transform then subtracts
            // index XOR mask from each offset.
            val mask = (OffsetSeed.value() xor 0x3725).inv().toShort()
            eventObject.put(decodeKey("") { value, index -> value - (index xor mask.toInt()) }, it)
        }
        visitorId?.let {
            val shift = (MaskSeed.value() xor 0x453f).toShort()
            val offset = (MaskSeed.value() xor 0x4dca).toShort()
            eventObject.put(decodeKey("") { value, index -> value - (shift + index) - offset }, it)
        }
        accountId?.let {
            // This key goes through ShiftDecoder with one constant instead of through decodeKey.
            eventObject.put(ShiftDecoder.decode("", (OffsetSeed.value() xor 0x6e04).inv().toShort()), it)
        }
        orientation?.let {
            val mask = (ShiftSeed.value() xor 0x126a).toShort()
            val step = (ShiftSeed.value() xor 0x3d40).toShort()
            eventObject.put(decodeKey("") { value, index -> (mask.toInt() xor (index * step)) + value }, it)
        }
        type?.let {
            val shift = (PrimarySeed.value() xor 0x5219).toShort()
            eventObject.put(decodeKey("") { value, index -> value - (shift + index) }, it)
        }
        items?.let {
            val first = (OffsetSeed.value() xor 0xd8b).inv().toShort()
            val second = (OffsetSeed.value() xor -22315).toShort()
            // This key goes through NameDecoder with two constants instead of through decodeKey.
            eventObject.put(NameDecoder.decode("", first, second), it)
        }
        return eventObject
    }

    /**
     * Each setter overwrites any earlier value and returns this so calls can be chained; passing
     * null to visitorId or accountId drops that key from build().
     */
    fun timestamp(deviceTime: Long): EventBuilder {
        this.timestamp = deviceTime
        return this
    }

    fun visitorId(visitorId: String?): EventBuilder {
        this.visitorId = visitorId
        return this
    }

    fun accountId(accountId: String?): EventBuilder {
        this.accountId = accountId
        return this
    }

    fun orientation(orientation: String): EventBuilder {
        this.orientation = orientation
        return this
    }

    fun eventName(event: String): EventBuilder {
        this.eventName = event
        return this
    }

    companion object {
        // JSON keys are stored encoded; each code point is shifted by an index-dependent offset
        private fun decodeKey(encoded: String, shift: (value: Int, index: Int) -> Int): String {
            // The array is sized by char count, and String(codePoints, 0, index) reads only the
            // filled prefix, so reading fewer code points than chars is fine.
            val codePoints = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val charClass = CharCodec.forCodePoint(codePoint)
                // Each code point becomes an offset within its CharCodec class, is transformed
                // with its position, and is mapped back through the same class.
                codePoints[index] = charClass.fromOffset(shift(charClass.toOffset(codePoint), index))
                index++
            }
            return String(codePoints, 0, index)
        }
    }
}
