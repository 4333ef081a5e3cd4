/*
 * Wraps an Exception as a Reply failure; the accessor and the equals, hashCode and toString
 * overrides all call invoke with a selector, and invoke branches on that selector's remainder
 * modulo a divisor derived from SeedState.getSeed(). toString joins a string decoded by ArgChecker
 * with Describer's rendering of the exception.
 */
package sdk.pendo.io.errors

import app.flow.ArgChecker
import app.flow.ConstantSource
import app.flow.SeedState
import sdk.pendo.io.response.Describer
import sdk.pendo.io.transport.Reply

class ExceptionWrapper(@JvmField val exception: Exception) : Reply.FailureBase() {
    fun exception(): Exception = invoke(353687) as Exception

    // Selects the member implementation from the selector value.
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        1 -> exception
        1887 -> exception.hashCode()
        // An identical reference is equal first, then an argument that is not an ExceptionWrapper
        // is unequal, and only then are the wrapped exceptions compared with !=.
        1077 -> when {
            this === args[0] -> true
            args[0] !is ExceptionWrapper -> false
            exception != (args[0] as ExceptionWrapper).exception -> false
            else -> true
        }
        3725 -> {
            val first = (ConstantSource.value() xor 0xffffdf49.toInt()).toShort()
            val seed = ConstantSource.value()
            // The second key equals seed xor -6291 cut to 16 bits, because 0x1892 is 6290 and
            // -6291 is its bitwise inverse.
            ArgChecker.decodeString("", first, (((-6291).inv() and seed) or (seed.inv() and 0x1892.inv())).toShort()) + Describer.describe(exception)
        }
        else -> null
    }

    override fun equals(other: Any?): Boolean = invoke(28895, other) as Boolean

    override fun hashCode(): Int = invoke(276093) as Int

    override fun toString(): String = invoke(353437) as String
}
