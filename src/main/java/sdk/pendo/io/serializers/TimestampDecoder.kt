/*
 * Deserializes a Long timestamp by reading a value from the decoder and passing it to
 * parseTimestamp. Its descriptor's serial name is computed in init, where each character is
 * adjusted using a base and step from OffsetSeed and a key cycled from KeyTable. After
 * construction, a, b and νǗ all reach the same dispatch, where the remainder picks parsing,
 * re-entry through b, or the descriptor.
 */
package sdk.pendo.io.serializers

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.KeyTable
import app.flow.OffsetSeed
import app.flow.SelectorKey
import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.e
import sdk.pendo.io.k2.f
import sdk.pendo.io.k2.i
import sdk.pendo.io.l2.c
import sdk.pendo.io.response.parseTimestamp

class TimestampDecoder : b<Long> {

    @JvmField
    val descriptor: f

    init {
        // Decodes the obfuscated serial name
        val seed = OffsetSeed.value()
        val base = ((seed or 0xffffbb81.toInt()) and (seed.inv() or (-17535).inv())).toShort()
        val step = (OffsetSeed.value() xor 0xffff9468.toInt()).toShort()
        val codes = IntArray("".length)
        val iterator = CharReader("")
        var index = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.of(codePoint)
            val decoded = codec.decode(codePoint)
            val keys = KeyTable.keys
            // Keys repeat by index modulo the table size; an empty table makes the modulo throw.
            val key = keys[index % keys.size]
            val scaled = index * step.toInt()
            // This sum equals scaled plus base, so shift is index times step plus base.
            val shift = (scaled and base.toInt()) + (scaled or base.toInt())
            // The or/and pair is key xor shift, so index 3, step 2, base 5 and key 6 give shift
            // 11, and 6 xor 11 = 13 is subtracted.
            codes[index] = codec.encode(decoded - ((key.toInt() or shift) and (key.toInt().inv() or shift.inv())))
            // Adds 1 to index through the carry loop, with no + operator.
            var carry = 1
            while (carry != 0) {
                val partial = index xor carry
                carry = (index and carry) shl 1
                index = partial
            }
        }
        descriptor = i.a(String(codes, 0, index), e.i)
    }

    // Routes each call to its body by the selector's remainder
    private fun dispatch(selector: Int, vararg args: Any?): Any? {
        val result: Any?
        when (selector % (0x3a11b7a xor SelectorKey.value())) {
            1 -> {
                val decoder = args[0] as c
                result = decoder.m().parseTimestamp()
            }
            258 -> result = b(args[0] as c)
            323 -> result = descriptor
            else -> return null
        }
        return result
    }

    override fun a(decoder: c): Any? = dispatch(393684, decoder)

    override fun a(): f = dispatch(326191) as f

    /**
     * The cast to Long fails if the selector's branch returns the descriptor or null.
     */
    fun b(decoder: c): Long = dispatch(222545, decoder) as Long

    override fun νǗ(selector: Int, vararg args: Any?): Any? = dispatch(selector, *args)
}
