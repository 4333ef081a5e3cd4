/*
 * Error value wrapping a Payload request. Its toString joins a prefix built from ConstantSource
 * values with describe(request).
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantSource
import sdk.pendo.io.payload.Payload
import sdk.pendo.io.response.describe
import sdk.pendo.io.transport.ErrorBase

data class RequestWrapper(val request: Payload) : ErrorBase()
{
    override fun toString(): String
    {
        // Decode the obfuscated prefix
        val seed = ConstantSource.value()
        val offset = (seed xor -9041).toShort().toInt()
        // ConstantSource.value() is read a second time here. Each result is cut to Short and
        // widened again, so only its sign-extended low 16 bits remain.
        val shift = (ConstantSource.value() xor -4706).toShort().toInt()
        val encoded = ""
        val chars = IntArray(encoded.length)
        val reader = CharReader(encoded)
        var index = 0
        while (reader.hasNext())
        {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            // Each value rises by offset + shift + index, so the added amount grows by one per
            // position.
            chars[index] = charClass.fromValue(offset + index + charClass.toValue(code) + shift)
            index++
        }
        return String(chars, 0, index) + describe(request)
    }
}
