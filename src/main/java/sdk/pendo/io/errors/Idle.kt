/*
 * Singleton error value that holds no data. Its text is rebuilt on every toString call from two
 * values read from StateTableRandom.
 */
package sdk.pendo.io.errors

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.StateTableRandom
import sdk.pendo.io.transport.ErrorBase

object Idle : ErrorBase()
{
    override fun toString(): String
    {
        // Decode the obfuscated description
        val mask = (StateTableRandom.value() xor 0xc4c).toShort().toInt()
        val step = (StateTableRandom.value() xor 0x7bcb).toShort().toInt()
        val encoded = ""
        val chars = IntArray(encoded.length)
        val reader = CharReader(encoded)
        var index = 0
        while (reader.hasNext())
        {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            // The amount subtracted is (index × step) xor mask, so it changes with each position;
            // index 0 subtracts just mask.
            chars[index] = charClass.fromValue(charClass.toValue(code) - ((index * step) xor mask))
            index++
        }
        return String(chars, 0, index)
    }
}
