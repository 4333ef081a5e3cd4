/*
 * Deserializes a v from one decoded value, and builds its descriptor's serial name in the
 * constructor from per-character arithmetic. Because init assigns the descriptor field, it is set
 * before dispatch can return it under remainder 323. The a, b and νǗ entry points all funnel
 * through dispatch, as in the Label decoder.
 */
package sdk.pendo.io.serializers

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SelectorKey
import app.flow.ShiftSeed
import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.e
import sdk.pendo.io.k2.f
import sdk.pendo.io.k2.i
import sdk.pendo.io.l2.c
import sdk.pendo.io.jvmtype.v

class ProfileDecoderB : b<v> {

    @JvmField
    val descriptor: f

    init {
        // Decodes the obfuscated serial name
        val seed = ShiftSeed.value()
        val base = ((9323.inv() and seed) or (seed.inv() and 0x246b)).toShort()
        val offset = (ShiftSeed.value() xor 0x4fe).toShort()
        val codes = IntArray("".length)
        val iterator = CharReader("")
        var index = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.next()
            val codec = CharCodec.of(codePoint)
            var decoded = codec.decode(codePoint)
            var sum = base.toInt()
            var carry = index
            // Adds index to base by xor with a shifted carry; the next loop adds decoded the same
            // way.
            while (carry != 0) {
                val partial = sum xor carry
                carry = (sum and carry) shl 1
                sum = partial
            }
            while (decoded != 0) {
                val partial = sum xor decoded
                decoded = (sum and decoded) shl 1
                sum = partial
            }
            // Each code is base plus index plus decoded minus offset, so base 10, index 2, decoded
            // 5 and offset 4 give 13.
            codes[index] = codec.encode(sum - offset.toInt())
            // (i and 1) + (i or 1) equals i + 1, so index ends as the count of codes written.
            index = (index and 1) + (index or 1)
        }
        // Only the first index codes form the name.
        descriptor = i.a(String(codes, 0, index), e.i)
    }

    // Routes each call to its body by the selector's remainder
    private fun dispatch(selector: Int, vararg args: Any?): Any? {
        val result: Any?
        when (selector % (0x3a11b7a xor SelectorKey.value())) {
            1 -> {
                val decoder = args[0] as c
                result = v.k.b(decoder.m())
            }
            258 -> result = b(args[0] as c)
            323 -> result = descriptor
            else -> return null
        }
        return result
    }

    override fun a(decoder: c): Any? = dispatch(147296, decoder)

    override fun a(): f = dispatch(83777) as f

    fun b(decoder: c): v = dispatch(230493, decoder) as v

    override fun νǗ(selector: Int, vararg args: Any?): Any? = dispatch(selector, *args)
}
