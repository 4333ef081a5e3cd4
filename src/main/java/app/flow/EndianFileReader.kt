/*
 * Reads little-endian binary values through the inherited read() calls, building each multi-byte
 * value from successive bytes with the lowest byte first. When swapBytes is set, each assembled
 * short, int or long is byte-reversed, so the same file is read as big-endian. longFormat makes
 * readLongAuto take either eight bytes or an unsigned four-byte value. The companion holds
 * collection and string helpers that do not touch reader state.
 */
package app.flow

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class EndianFileReader : ListCollector {

    @JvmField
    var swapBytes = false

    @JvmField
    var longFormat = false

    @Throws(FileNotFoundException::class)
    constructor(file: File) : super(file)

    @Throws(FileNotFoundException::class)
    constructor(file: File, bufferSize: Int) : super(file, bufferSize)

    val isSwapBytes: Boolean get() {
        return swapBytes;
    }

    fun setSwapBytes(swap: Boolean) {
        this.swapBytes = swap;
    }

    val isLongFormat: Boolean get() {
        return longFormat;
    }

    fun setLongFormat(longFormat: Boolean) {
        this.longFormat = longFormat;
    }

    private fun reverseInt(value: Int): Int {
        // Swaps the bytes within each 16-bit half and exchanges the halves, masking the lower half
        // so sign extension cannot spill upward: 0x11223344 gives 0x44330000 + 0x2211 =
        // 0x44332211.
        return (reverseByte(value.toShort()).toInt() shl 16) + (reverseByte((value ushr 16).toShort()).toInt() and 0xFFFF)
    }

    private fun reverseLong(value: Long): Long {
        // Applies reverseInt to each 32-bit half and exchanges them, masking the low half with
        // 0xFFFFFFFFL for the same sign-extension reason.
        return (reverseInt(value.toInt()).toLong() shl 32) + (reverseInt((value ushr 32).toInt()).toLong() and 0xFFFFFFFFL)
    }

    private fun reverseByte(value: Short): Short {
        // Moves the low byte up and the masked high byte down, and toShort drops the bits above
        // 16, so 0x1234 becomes 0x3412.
        return ((value.toInt() shl 8) or ((value.toInt() ushr 8) and 0xFF)).toShort()
    }

    @Throws(IOException::class)
    fun readByte(): Byte {
        // Keeps only the low eight bits of read() before narrowing.
        return (read() and 0xFF).toByte()
    }

    @Throws(IOException::class)
    fun readShort(): Short {
        // The first byte read lands in the low position, so bytes 0x34 then 0x12 give 0x1234.
        val result = (read() shl 0) or (read() shl 8)
        if (swapBytes) {
            return reverseByte(result.toShort())
        }
        return result.toShort()
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        // Accumulates four bytes, least significant first.
        var `var` = 0
        `var` = `var` or (read() shl 0)
        `var` = `var` or (read() shl 8)
        `var` = `var` or (read() shl 16)
        `var` = `var` or (read() shl 24)
        if (swapBytes) {
            return reverseInt(`var`)
        }
        return `var`
    }

    // Reads a full long in long format, otherwise an unsigned 32-bit value.
    @Throws(IOException::class)
    fun readLongAuto(): Long {
        if (longFormat) {
            return readLong()
        } else {
            // The mask keeps the value unsigned, so 0xFFFFFFFF becomes 4294967295 instead of -1.
            return readInt().toLong() and 0xFF_FF_FF_FFL
        }
    }

    @Throws(IOException::class)
    fun readLong(): Long {
        var result : Long = 0
        // Each byte is widened to Long before shifting, because an Int shift by 32 or more would
        // wrap its count and lose the upper bytes.
        result = result or (read().toLong() shl 0x00)
        result = result or (read().toLong() shl 0x08)
        result = result or (read().toLong() shl 0x10)
        result = result or (read().toLong() shl 0x18)
        result = result or (read().toLong() shl 0x20)
        result = result or (read().toLong() shl 0x28)
        result = result or (read().toLong() shl 0x30)
        result = result or (read().toLong() shl 0x38)
        if (swapBytes) {
            return reverseLong(result)
        }
        return result
    }

    @Throws(IOException::class)
    fun readBytes(amount: Int): ByteArray {
        val buffer = ByteArray(amount)
        // Makes one read(buffer) call, and any short read becomes an IOException whose message
        // joins the requested and actual counts.
        val read = read(buffer)
        if (read != amount) {
            throw IOException("" + amount + "" + read);
        }
        return buffer;
    }

    companion object {

        @JvmStatic
        fun <K, V, R> flatMapEntries(map: Map<out K, V>, transform: (Map.Entry<K, V>) -> Iterable<R>): List<R> {
            val list = ArrayList<R>()
            for (entry in map.entries) {
                list.addAll(transform(entry))
            }
            return list
        }

        @JvmStatic
        fun partition(values: BooleanArray, predicate: (Boolean) -> Boolean): Pair<List<Boolean>, List<Boolean>> {
            // Both lists keep the input order of their values.
            val matching = ArrayList<Boolean>()
            val rest = ArrayList<Boolean>()
            for (value in values) {
                if (predicate(value)) {
                    matching.add(value)
                } else {
                    rest.add(value)
                }
            }
            return Pair(matching, rest)
        }

        @JvmStatic
        fun copyRange(values: LongArray, fromIndex: Int, toIndex: Int): LongArray {
            // toIndex is exclusive, and out-of-range indices throw.
            return values.copyOfRange(fromIndex, toIndex)
        }

        @JvmStatic
        fun toDoubleSet(values: DoubleArray): Set<Double> {
            // Equal values collapse into one element.
            return values.toMutableSet()
        }

        @JvmStatic
        fun <K, V> sequenceToMap(sequence: Sequence<Pair<K, V>>): Map<K, V> {
            // When a key repeats, the later pair's value wins.
            return sequence.toMap()
        }

        @JvmStatic
        fun firstMatching(values: DoubleArray, predicate: (Double) -> Boolean): Double? {
            // Returns null for an empty array or when no value matches.
            for (value in values) {
                if (predicate(value)) {
                    return value
                }
            }
            return null
        }

        @JvmStatic
        fun indexOfString(sequence: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean): Int {
            // A case-sensitive search on a String uses String.indexOf directly, and other cases
            // use the CharSequence overload.
            return if (!ignoreCase && sequence is String) {
                sequence.indexOf(string, startIndex)
            } else {
                sequence.indexOf(string, startIndex, ignoreCase)
            }
        }
    }
}
