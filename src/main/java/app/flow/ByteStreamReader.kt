/*
 * Decodes shorts, ints and longs from a byte array read as a stream, building each value with the
 * first byte lowest and then reversing the byte order when bigEndian is set. The compact flag is
 * checked on every readLong call and chooses between an eight-byte read and a four-byte read. Both
 * flags are mutable vars, so changing them between reads changes how later bytes are decoded. The
 * companion object holds separate array and map helpers.
 */
package app.flow

import java.io.ByteArrayInputStream
import java.io.IOException

// Helper for reading bytes as different primitive types (supports compact/little-endian formats)
class ByteStreamReader(bytes: ByteArray, var compact: Boolean, var bigEndian: Boolean) :
    ByteArrayInputStream(bytes) {
    @Throws(IOException::class)
    fun readByte(): Byte {
        // At end of stream read() gives -1, which converts to the byte value -1.
        return read().toByte()
    }

    val isCompact: Boolean
        get() = compact

    // Outside compact mode a long is stored as four bytes
    @Throws(IOException::class)
    fun readLong(): Long {
        return if (compact) readCompactLong() else readInt().toLong() and (IntMaskKey.value() xor 0x4e6fb5bbc8f00546L)
    }

    @Throws(IOException::class)
    fun readShort(): Short {
        // The first byte is the low byte, so bytes 0x34 then 0x12 give 0x1234 before any swap.
        var result = (read() or (read() shl 8)).toShort()
        if (bigEndian) result = swapShortBytes(result)
        return result
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        // Bytes 01 02 03 04 give 0x04030201 in little-endian order.
        var result = read() or (read() shl 8) or (read() shl 16) or (read() shl 24)
        if (bigEndian) result = swapIntBytes(result)
        return result
    }

    @Throws(IOException::class)
    fun readCompactLong(): Long {
        val bytes = read() or (read() shl 8) or (read() shl 16) or (read() shl 24)
        val part2 = read() or (read() shl 8) or (read() shl 16) or (read() shl 24)
        val lowMask = LongMaskKey.value() xor
            ((4332102996746832692L.inv() and 0x19689a9275b0bb6L) or (114430200147282870L.inv() and 0x3c1eb8b91b800b34L))
        // The second word becomes the upper 32 bits; the first word is sign-extended by toLong, so
        // it is ANDed with lowMask before the OR.
        val combined = (part2.toLong() shl 32) or (bytes.toLong() and lowMask)
        return if (bigEndian) {
            // When bigEndian is set, all eight bytes are reversed as one 64-bit value.
            swapLongBytes(combined)
        } else combined
    }

    private fun swapShortBytes(v: Short): Short {
        // Swaps two bytes, for example 0x1234 to 0x3412; the 0xff mask drops the sign bits that
        // the shift carries down from toInt.
        return ((v.toInt() shl 8) or ((v.toInt() ushr 8) and 0xff)).toShort()
    }

    private fun swapIntBytes(v: Int): Int {
        // Swaps each 16-bit half and exchanges the halves; the swapped high half is masked before
        // the OR.
        return ((swapShortBytes(v.toShort()).toInt()) shl 16) or (swapShortBytes(
            (v.ushr(16)).toShort()
        ).toInt() and (ShortMaskKey.value() xor 0xb878db2b.toInt()))
    }

    private fun swapLongBytes(v: Long): Long {
        // Each 32-bit half is swapped and the halves trade places; the 0xFFFFFFFFL mask stops the
        // lower half's sign extension from overwriting the upper 32 bits.
        return ((swapIntBytes(v.toInt())).toLong() shl 32) or
            ((swapIntBytes(v.ushr(32).toInt())).toLong() and 0xFFFFFFFFL)
    }

    companion object {
        @JvmStatic
        fun toLongArray(values: Array<Long>): LongArray {
            val size = values.size
            val result = LongArray(size)
            for (i in 0 until size) {
                result[i] = values[i]
            }
            return result
        }

        @JvmStatic
        fun isEmpty(values: ShortArray): Boolean {
            return values.size == 0
        }

        @JvmStatic
        fun copyInto(
            source: DoubleArray,
            destination: DoubleArray,
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int
        ): DoubleArray {
            // Copies endIndex - startIndex elements; System.arraycopy throws
            // IndexOutOfBoundsException if either range falls outside its array.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        @JvmStatic
        fun <K, V> plus(map: Map<out K, V>, pairs: Iterable<Pair<K, V>>): Map<K, V> {
            val result: Map<K, V>
            // An empty map returns pairs.toMap() directly; otherwise the entries are copied into a
            // LinkedHashMap, which keeps their insertion order.
            if (map.isEmpty()) {
                result = pairs.toMap()
            } else {
                result = LinkedHashMap<K, V>(map)
                MapHelpers.dispatch(6, result, pairs)
            }
            return result
        }

        @JvmStatic
        fun <T> first(values: Array<T>, predicate: (T) -> Boolean): T {
            for (value in values) {
                if (predicate(value)) {
                    return value
                }
            }
            val key = MessageKey.value()
            // Thrown only when no element matches the predicate.
            throw NoSuchElementException(
                StringDecoder.decode("", ((19924.inv() and key) or (key.inv() and 0x4dd4)).toShort())
            )
        }
    }
}
