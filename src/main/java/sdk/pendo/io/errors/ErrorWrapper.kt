/*
 * Error value wrapping an exception. Its toString builds a prefix one character at a time from a
 * CharReader, then appends describe(cause).
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CollectionOps
import app.flow.ConstantProvider
import sdk.pendo.io.response.describe
import sdk.pendo.io.transport.ErrorBase

/*
 * Described exception
 */
data class ErrorWrapper(val cause: Exception): ErrorBase()
{
    override fun toString(): String
    {
        // Decode the obfuscated prefix
        val base = (ConstantProvider.value() xor 0x595).toShort().toInt()
        val encoded = ""
        val chars = IntArray(encoded.length)
        val reader = CharReader(encoded)
        var index = 0
        while (reader.hasNext())
        {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            val value = charClass.toValue(code)
            // The modulo cycles through CollectionOps.keys, so input of any length reuses the
            // fixed table; index 5 with four keys picks keys[1].
            val key = CollectionOps.keys[index % CollectionOps.keys.size].toInt()
            // The output value is (2·base + index) xor key, plus the input value, mapped back
            // through the same character class.
            chars[index] = charClass.fromValue(((base + base + index) xor key) + value)
            index++
        }
        return String(chars, 0, index) + describe(cause)
    }
}
