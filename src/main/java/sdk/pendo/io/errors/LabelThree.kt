/*
 * A singleton failure whose toString returns TransformingCollector5's decoding of a literal, keyed
 * by the next MersenneTwister value xor 0x4f6f truncated to a Short.
 */
package sdk.pendo.io.errors

import app.flow.MersenneTwister
import app.flow.SeedState
import app.flow.TransformingCollector5
import sdk.pendo.io.transport.Reply

object LabelThree : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> TransformingCollector5.decodeString("", (MersenneTwister.nextInt() xor 0x4f6f).toShort())
        else -> null
    }

    override fun toString(): String = invoke(246139) as String
}
