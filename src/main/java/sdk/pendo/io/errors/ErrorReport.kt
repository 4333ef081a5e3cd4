/*
 * Error value wrapping an exception. Its text is a StringDecoder prefix, keyed at call time from
 * RandomSource, followed by describe(cause).
 */
package sdk.pendo.io.errors

import app.flow.RandomSource
import app.flow.StringDecoder
import sdk.pendo.io.response.describe
import sdk.pendo.io.transport.ErrorBase

/*
 * Described exception
 */
data class ErrorReport(val cause: Exception): ErrorBase()
{
    override fun toString(): String
    {
        val key = (RandomSource.value() xor -22822).toShort()
        return StringDecoder.decode("", key) + describe(cause)
    }
}
