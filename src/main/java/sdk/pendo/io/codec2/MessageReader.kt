/*
 * Parses one binary message from a stream in a fixed order: a one-byte protocol that must be V1, a
 * 32-byte key, an 8-byte timestamp, a length-prefixed data block, then a header of version, type
 * and length-prefixed session token. Each field is read with the InputStream helpers in this
 * package, so every read starts where the previous one ended. An unknown protocol, version or type
 * stops parsing with a DetailedException that ends with the rejected value.
 */
package sdk.pendo.io.codec2

import java.io.IOException
import java.io.InputStream

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantSource
import app.flow.KeyTable
import app.flow.SeedSourceFive
import app.flow.StringDecoder
import app.flow.StringUnmasker

import sdk.pendo.io.exceptions.DetailedException
import sdk.pendo.io.model.Key
import sdk.pendo.io.model.Message
import sdk.pendo.io.model.Packet
import sdk.pendo.io.model.Protocol

import kotlin.math.ceil
import kotlin.math.log2

internal object MessageReader {

    @Throws(IOException::class)
    fun readMessage(stream: InputStream): Message {
        // Whatever fromValue returns for an unknown byte, anything other than V1 is rejected, and
        // that value is appended to the message.
        val protocol = Protocol.fromValue(stream.readLong(1).toInt())
        if (protocol != Protocol.V1) {
            val rho = SeedSourceFive.seed()
            throw DetailedException(
                StringUnmasker.decode("", ((2452.inv() and rho) or (rho.inv() and 0x994)).toShort()) + protocol
            )
        }
        // The stream order is key, timestamp, data, header; the data block precedes the header
        // even though Message takes the header first, so reordering these reads would misparse
        // every later field.
        val keyBytes = stream.readBytes(32)
        val timestamp = stream.readLong(8)
        val data = stream.readVarBytes(65535)
        val header = readHeader(stream)
        val key = Key(keyBytes)
        return Message(protocol, key, timestamp, header, data)
    }

    @Throws(IOException::class)
    private fun readHeader(stream: InputStream): Packet {
        val versionValue = stream.readLong(1).toInt()
        val version = Packet.Version.fromValue(versionValue)
        if (version == null) {
            // Decode the obfuscated error text.
            val rho = ConstantSource.seed()
            val base = ((rho or 0xffffdfc4.toInt()) and (rho.inv() or (-8252).inv())).toShort()
            val rho2 = ConstantSource.seed()
            val step = ((rho2 or 0xffffa7f9.toInt()) and (rho2.inv() or (-22535).inv())).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                val table = KeyTable.values
                codes[index] = charClass.fromInt(
                    charClass.toInt(code) - (table[index % table.size].toInt() xor (index * step + base))
                )
                index++
            }
            // The unknown version is appended in hex, so byte 0x1f shows as 1f.
            throw DetailedException(String(codes, 0, index) + versionValue.toString(16))
        }
        val typeInt = stream.readLong(1).toInt()
        val type = Packet.Type.fromValue(typeInt)
        if (type == null) {
            val rho = SeedSourceFive.seed()
            throw DetailedException(
                StringDecoder.decode("", ((rho or 0x567f) and (rho.inv() or 22143.inv())).toShort()) +
                    typeInt.toString(16)
            )
        }
        // The token length prefix is two bytes, because getLengthBytes(65535) is 2.
        val sessionToken = stream.readVarBytes(65535)
        return Packet(version, type, sessionToken)
    }

    /**
     * Gives the byte width of a length prefix: for 65535, log2 is just under 16, ceil gives 16,
     * and 16 / 8 yields 2.
     */
    fun getLengthBytes(maxDataLength: Int): Int =
        (ceil(log2(maxDataLength.toDouble())) / Byte.SIZE_BITS).toInt()
}
