/*
 * A singleton failure whose toString returns text that invoke rebuilds one code point at a time.
 * CharCodec classifies each character and decodes it to a number. The number is moved back by a
 * SeedSourceFive-derived key plus the character's position, then encoded again into an array sized
 * from the source string.
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SeedSourceFive
import app.flow.SeedState
import sdk.pendo.io.transport.Reply

object LabelFive : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> {
            val seed = SeedSourceFive.seed()
            // Same as seed xor 15369 (0x3c09), truncated to a Short.
            val key = ((seed or 0x3c09) and (seed.inv() or 15369.inv())).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            // Shifts each code point back by the key plus its position.
            while (reader.hasNext()) {
                val next = reader.next()
                val charClass = CharCodec.of(next)
                // With key 5, the character at index 3 loses 8.
                codes[index] = charClass.encode(charClass.decode(next) - (key + index))
                index++
            }
            String(codes, 0, index)
        }
        else -> null
    }

    override fun toString(): String = invoke(87179) as String
}
