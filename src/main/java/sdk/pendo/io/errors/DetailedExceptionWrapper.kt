/*
 * Wraps an Exception as a Reply failure whose equals, hashCode and toString all go through invoke,
 * which picks a branch from the selector's remainder modulo a divisor built from
 * SeedState.getSeed(). Equality compares the wrapped exceptions and hashing forwards to the
 * exception. The text is a prefix rebuilt one code point at a time, followed by Describer's
 * rendering of the exception.
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.MersenneTwister
import app.flow.SeedState
import sdk.pendo.io.response.Describer
import sdk.pendo.io.transport.Reply

class DetailedExceptionWrapper(@JvmField val exception: Exception) : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        1887 -> exception.hashCode()
        1077 -> when {
            this === args[0] -> true
            args[0] !is DetailedExceptionWrapper -> false
            exception != (args[0] as DetailedExceptionWrapper).exception -> false
            else -> true
        }
        3725 -> {
            val builder = StringBuilder()
            val seed = MersenneTwister.nextInt()
            // (seed or 0x49e5) and (seed.inv() or 18917.inv()) is the same as seed xor 18917,
            // since 0x49e5 is 18917; the result is cut to 16 bits.
            val key = ((seed or 0x49e5) and (seed.inv() or 18917.inv())).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            // Shifts each code point back by twice the key plus its position.
            while (reader.hasNext()) {
                val next = reader.next()
                val charClass = CharCodec.of(next)
                // Short plus Short yields Int, so the shift is worked out in Int: with key 3 at
                // index 2, a decoded 100 becomes 100 - 8 = 92.
                codes[index] = charClass.encode(charClass.decode(next) - (key + key + index))
                index++
            }
            builder.append(String(codes, 0, index)).append(Describer.describe(exception)).toString()
        }
        else -> null
    }

    /**
     * Each override casts invoke's result, so a selector that reduces to the else branch makes the
     * cast throw.
     */
    override fun equals(other: Any?): Boolean = invoke(28895, other) as Boolean

    override fun hashCode(): Int = invoke(81367) as Int

    override fun toString(): String = invoke(242165) as String
}
