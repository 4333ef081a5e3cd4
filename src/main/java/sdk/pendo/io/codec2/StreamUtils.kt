/*
 * Extension readers pull fixed-width big-endian integers, exact-length byte blocks and
 * length-prefixed byte blocks from an InputStream, each consuming only the bytes it returns.
 * readVarBytes reads its prefix with readLong and its body with readFully, and readBytes calls
 * readFully directly. If the stream ends early, the IOException carries the expected and actual
 * sizes. A width above eight bytes is an IllegalArgumentException, since it cannot fit a Long.
 */
package sdk.pendo.io.codec2

import java.io.IOException
import java.io.InputStream

import app.flow.AltSeedSource
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CharSequenceDecoder
import app.flow.CharShifter
import app.flow.ConstantSource
import app.flow.OffsetSource
import app.flow.SeedSourceFive
import app.flow.SeedSourceSix
import app.flow.StringRestorer
import app.flow.TextRestorer
import app.flow.TextUnscrambler

@Throws(IOException::class)
internal fun InputStream.readLong(numBytes: Int): Long {
    // More than eight bytes cannot fit in a Long; a zero or negative width skips the loop and
    // returns 0.
    if (numBytes > Long.SIZE_BYTES) {
        val rho = SeedSourceSix.seed()
        throw IllegalArgumentException(
            CharSequenceDecoder.decode("", ((rho or 0x41e5) and (rho.inv() or 16869.inv())).toShort()).toString()
        )
    }

    var value = 0L

    for (i in 0 until numBytes) {
        val nextByte = this.read()
        // read() returns -1 at end of stream; the message carries the requested width and the
        // index of the missing byte.
        if (nextByte < 0) {
            val rho = SeedSourceSix.seed()
            val prefix = TextUnscrambler.decode(
                "",
                ((25712.inv() and rho) or (rho.inv() and 0x6470)).toShort(),
                (SeedSourceSix.seed() xor 0x29f0).toShort()
            )
            val rho2 = SeedSourceSix.seed()
            throw IOException(
                prefix + numBytes +
                    CharShifter.decode("", ((rho2 or 0x66a6) and (rho2.inv() or 26278.inv())).toShort()) + i
            )
        }
        // Each byte is shifted in below the earlier ones, so bytes 0x01 0x02 give 0x0102 = 258;
        // read() yields 0..255, so no sign bits leak in.
        value = (value shl Byte.SIZE_BITS) or nextByte.toLong()
    }

    return value
}

@Throws(IOException::class)
internal fun InputStream.readBytes(dataLength: Int): ByteArray {
    val data = ByteArray(dataLength)
    val bytesRead = readFully(data)
    // A short count means the stream ended early; the message reports the requested and the
    // received lengths.
    if (bytesRead < dataLength) {
        // Decode the obfuscated error text.
        val rho = AltSeedSource.seed()
        val mask = ((13118.inv() and rho) or (rho.inv() and 0x333e)).toShort()
        val step = (AltSeedSource.seed() xor 0x61ec).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            codes[index] = charClass.fromInt(charClass.toInt(code) - (mask.toInt() xor (index * step)))
            index++
        }
        val first = String(codes, 0, index)
        val offset = (OffsetSource.seed() xor 0xffffc017.toInt()).toShort()
        val codes2 = IntArray("".length)
        val reader2 = CharReader("")
        var index2 = 0
        while (reader2.hasNext()) {
            val code = reader2.next()
            val charClass = CharCodec.of(code)
            codes2[index2] = charClass.fromInt(offset + index2 + charClass.toInt(code))
            index2++
        }
        val second = String(codes2, 0, index2)
        throw IOException("$first$dataLength$second$bytesRead.")
    }
    return data
}

@Throws(IOException::class)
internal fun InputStream.readVarBytes(maxDataLength: Int): ByteArray {
    // The prefix width comes from maxDataLength, e.g. two bytes for 65535, so the prefix itself
    // bounds the length; an early end while reading the prefix comes from readLong without
    // wrapping.
    val dataLength = readLong(MessageReader.getLengthBytes(maxDataLength)).toInt()
    val data = ByteArray(dataLength)
    val bytesRead = try {
        // A failure while filling the body is rethrown as a new IOException that keeps the
        // original as its cause.
        readFully(data)
    } catch (e: IOException) {
        val rho = ConstantSource.seed()
        val rho2 = ConstantSource.seed()
        throw IOException(
            StringRestorer.decode(
                "",
                (((-21023).inv() and rho) or (rho.inv() and 0x521e.inv())).toShort(),
                (((-26215).inv() and rho2) or (rho2.inv() and 0x6666.inv())).toShort()
            ),
            e
        )
    }
    // A zero-length prefix gives an empty array, which passes this check.
    if (bytesRead != dataLength) {
        val firstKey = (SeedSourceSix.seed() xor 0x58c3).toShort()
        val rho = SeedSourceSix.seed()
        val prefix = TextRestorer.decode("", firstKey, ((rho or 0x6331) and (rho.inv() or 25393.inv())).toShort())
        // Decode the obfuscated error text.
        val step = (SeedSourceFive.seed() xor 0x3ff1).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            codes[index] = charClass.fromInt(charClass.toInt(code) - (step + step + index))
            index++
        }
        throw IOException("$prefix$dataLength${String(codes, 0, index)}$bytesRead.")
    }
    return data
}

// Reads until the array is full or the stream ends: one read may give fewer bytes than asked while more are coming.
@Throws(IOException::class)
private fun InputStream.readFully(data: ByteArray): Int {
    // Returns a count below data.size only when the stream ended; an empty array returns 0 without
    // reading.
    var total = 0
    while (total < data.size) {
        val count = read(data, total, data.size - total)
        if (count < 0) break
        total += count
    }
    return total
}
