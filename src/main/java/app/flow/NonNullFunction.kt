/*
 * Acts as a function that returns its argument unchanged when it is non-null, and otherwise throws
 * IllegalArgumentException with a message that embeds the source sequence.
 */
package app.flow

import kotlin.sequences.Sequence

class NonNullFunction(@JvmField val source: Sequence<Any?>) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        if (p1 == null) {
            val seed = NullMessageSeed.value()
            throw IllegalArgumentException(
                NullMessageCipher.decode("", ((-13304).inv() and seed or (seed.inv() and 0x33f7.inv())).toShort()) + source + ""
            )
        }
        return p1
    }
}
