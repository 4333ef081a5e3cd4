/*
 * A singleton failure whose toString rebuilds text one code point at a time. Each code point moves
 * forward by twice a RandomSource2-derived key plus its position and is encoded back with
 * CharCodec.
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.RandomSource2
import app.flow.SeedState
import sdk.pendo.io.transport.Reply

object LabelTwo : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> {
            val seed = RandomSource2.initAndGetInt()
            // This equals seed xor -22095 cut to a Short: 0x564e is 22094, so the expression is
            // the inverse of seed xor 22094.
            val key = (((-22095).inv() and seed) or (seed.inv() and 0x564e.inv())).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            // Shifts each code point by twice the key plus its position.
            while (reader.hasNext()) {
                val next = reader.next()
                val charClass = CharCodec.of(next)
                // With key 2 at index 4, a decoded 70 becomes 78.
                codes[index] = charClass.encode(charClass.decode(next) + key + key + index)
                index++
            }
            String(codes, 0, index)
        }
        else -> null
    }

    override fun toString(): String = invoke(305749) as String
}
