/*
 * A singleton failure whose toString rebuilds text one code point at a time through CharCodec,
 * using two keys drawn in turn from RandomSource2.
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.RandomSource2
import app.flow.SeedState
import sdk.pendo.io.transport.Reply

object LabelSix : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> {
            // Draw order matters: the first RandomSource2 value becomes the key and the second
            // becomes the offset, each xored with its own constant and cut to a Short.
            val key = (RandomSource2.initAndGetInt() xor 0xffffdd27.toInt()).toShort()
            val offset = (RandomSource2.initAndGetInt() xor 0xffff85ed.toInt()).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            // Shifts each code point back by the key plus its position, then forward by the offset.
            while (reader.hasNext()) {
                val next = reader.next()
                val charClass = CharCodec.of(next)
                // With key 4, offset 10 and index 1, a decoded 50 becomes 50 - 5 + 10 = 55.
                codes[index] = charClass.encode(charClass.decode(next) - (key + index) + offset)
                index++
            }
            String(codes, 0, index)
        }
        else -> null
    }

    override fun toString(): String = invoke(166659) as String
}
