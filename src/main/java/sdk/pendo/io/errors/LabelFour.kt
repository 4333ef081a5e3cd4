/*
 * A singleton failure whose toString hands a literal and two keys to
 * ShortArraySequence.decodeString and returns its result.
 */
package sdk.pendo.io.errors

import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.ShortArraySequence
import sdk.pendo.io.transport.Reply

object LabelFour : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> {
            val seed = SeedSourceFive.seed()
            val secondSeed = SeedSourceFive.seed()
            // Two separate SeedSourceFive draws give seed xor 28226 (0x6e42) and secondSeed xor
            // 3129 (0xc39), each cut to a Short.
            ShortArraySequence.decodeString("", ((28226.inv() and seed) or (seed.inv() and 0x6e42)).toShort(), ((secondSeed or 0xc39) and (secondSeed.inv() or 3129.inv())).toShort())
        }
        else -> null
    }

    override fun toString(): String = invoke(285879) as String
}
