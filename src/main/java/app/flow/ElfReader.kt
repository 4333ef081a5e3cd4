/*
 * Opens a file, checks an ELF-style header, and reads the header fields using the word size and
 * byte order the file declares. It then collects each string-table section except the one at the
 * section-name index. Those tables are searched in ascending offset order with
 * MapValueCollection.findInFile, stopping at the first result other than -1. The fields input,
 * is64Bit and bigEndian are shared state: lookupSymbol sets them before any private reader runs
 * and clears input afterwards, so the readers work only during that call. The companion object
 * holds standalone collection helpers that use none of this state.
 */
package app.flow

import java.io.File
import java.io.RandomAccessFile
import java.util.TreeMap

/**
 * Walks the section headers of an ELF file and searches its string tables
 * for the given digest keys.
 */
open class ElfReader {
    /**
     * Set only while lookupSymbol runs; every private reader dereferences it with !!, so calling a
     * reader outside that call throws.
     */
    @JvmField
    var input: RandomAccessFile? = null

    /**
     * Set to true only when the header's class byte is 2; any other value is read as the 32-bit
     * layout.
     */
    @JvmField
    var is64Bit = false

    /**
     * Set to true only when the encoding byte is 2. RandomAccessFile reads big-endian, so when
     * this is false every multi-byte read is byte-swapped.
     */
    @JvmField
    var bigEndian = false

    open fun lookupSymbol(file: File, digestKeys: Array<DigestKey>): Int {
        try {
            return RandomAccessFile(file, "r").use { raf ->
                input = raf
                // checkMagic consumes bytes 0 to 3, so the three single-byte reads below land on
                // the class, encoding and version bytes at offsets 4, 5 and 6.
                if (!checkMagic()) return -1
                val elfClass = raf.read(); is64Bit = elfClass == 2
                val encoding = raf.read(); bigEndian = encoding == 2
                val elfVersion = raf.read(); if (elfVersion != 1) return VALIDATION_CODE
                val osAbi = raf.read()
                // Reads bytes 8 to 15, finishing the 16-byte identification block, so the next
                // read starts at the type field.
                val pad = readBytes(8)
                val eType = readShort(); val machine = readShort()
                val version = readBytes(4)
                val entry = if (is64Bit) readAddress() else readInt().toLong()
                val phoff = if (is64Bit) readAddress() else readInt().toLong()
                val shoff = if (is64Bit) readAddress() else readInt().toLong()
                val flags = readInt()
                val ehsize = readShort(); val phentsize = readShort()
                val phnum = readShort(); val shentsize = readShort()
                val shnum = readShort(); val shstrndx = readShort()
                // Section headers are read back to back from here. This relies on each entry being
                // exactly the size of the fields read in the loop, because shentsize is not used.
                raf.seek(shoff)
                // The TreeMap is keyed by file offset, so tables are searched in ascending offset
                // order. A repeated offset keeps only the last size.
                val stringTables = TreeMap<Long, Long>()
                for (i in 0 until shnum) {
                    val symName = readInt(); val type = readInt()
                    val shFlags = if (is64Bit) readAddress() else readAddress()
                    val shAddr = if (is64Bit) readAddress() else readAddress()
                    val offset = if (is64Bit) readAddress() else readAddress()
                    val size = if (is64Bit) readAddress() else readAddress()
                    val link = readInt(); val info = readInt()
                    val addrAlign = readAddress(); val entSize = readAddress()
                    // Skip the section-name string table itself
                    if (type == SECTION_TYPE_STRTAB && i != shstrndx.toInt()) {
                        stringTables[offset] = size
                    }
                }
                val prefixTable = Utils.buildPrefixTables(digestKeys)
                // Stays -1 when no string table exists or none matches.
                var result = NO_MATCH
                for ((offset, size) in stringTables) {
                    val saved = raf.filePointer
                    raf.seek(offset)
                    result = MapValueCollection.findInFile(raf, digestKeys, prefixTable, size)
                    if (result != NO_MATCH) break
                    // Restores the position held before this table was searched.
                    raf.seek(saved)
                }
                result
            }
        } catch (e: Throwable) {
            // Any failure, including a truncated file, returns -1. NO_MATCH is also -1, so a
            // caller gets the same value for a bad file and for a miss.
            return VALIDATION_CODE
        } finally {
            // Runs after use has closed the file, so the closed handle is not left in the shared
            // field.
            input = null
        }
    }

    private fun checkMagic(): Boolean {
        val magic = ByteArray(4)
        // A short read makes the check fail. The first byte must be 0x7F, and the other expected
        // bytes, plus one index, are computed from seed calls at runtime.
        return if (input!!.read(magic) == 4) {
            magic[0].toInt() == 0x7F &&
            magic[1].toInt() == (MagicSeed.seed() xor 0xC324FF38.toInt()) &&
            magic[2].toInt() == (SignatureSeed.seed() xor 0x370FFAF5) &&
            magic[IndexSeed.seed() xor 0xE666612E.toInt()].toInt() == (ShiftSeed.seed() xor 0xB8782492.toInt())
        } else false
    }

    private fun readInt(): Int {
        val v = input!!.readInt()
        return if (bigEndian) v else swapInt(v)
    }

    private fun readShort(): Short {
        val v = input!!.readShort()
        return if (bigEndian) v else swapShort(v)
    }

    private fun readLong(): Long {
        val v = input!!.readLong()
        return if (bigEndian) v else swapLong(v)
    }

    private fun readAddress(): Long {
        // Reads 8 bytes for 64-bit files and 4 bytes otherwise. The 4-byte value is widened with
        // Int.toLong, which keeps its sign.
        return if (is64Bit) readLong() else readInt().toLong()
    }

    private fun readBytes(n: Int): ByteArray {
        val buf = ByteArray(n)
        input!!.read(buf)
        return buf
    }

    private fun swapInt(v: Int): Int {
        val de = v.toShort(); val cd = (v ushr 16).toShort()
        // Swaps each 16-bit half and exchanges the halves. For example, 0x11223344 gives 0x4433
        // and 0x2211, which combine to 0x44332211.
        return swapShort(de).toInt() shl 16 or (swapShort(cd).toInt() and 0xFFFF)
    }

    private fun swapShort(v: Short): Short {
        val a = v.toInt(); val b = (a ushr 8) and 0xFF
        // Example: 0x1234 gives b = 0x12, and a shl 8 or b = 0x123412, which truncates to 0x3412.
        return (a shl 8 or b).toShort()
    }

    private fun swapLong(v: Long): Long {
        val lo = swapInt(v.toInt())
        val shift = ShiftSeed.seed() xor 0xB87824F4.toInt()
        val hi = swapInt((v ushr shift).toInt())
        // Each 32-bit half is byte-swapped with swapInt, then the two are recombined using a shift
        // and a mask that both come from seed calls.
        return lo.toLong() shl shift or (hi.toLong() and (MaskSeed.longSeed() xor 0x62062E2E2BB1F7EBL))
    }

    companion object {
        private const val VALIDATION_CODE = -1
        private const val NO_MATCH = -1

        private const val SECTION_TYPE_STRTAB = 3

        @JvmStatic
        fun <T> reduceIndexedOrNull(iterable: Iterable<T>, operation: (Int, T, T) -> T): T? {
            val iterator = iterable.iterator()
            if (!iterator.hasNext()) return null
            var accumulator = iterator.next()
            // Starts at 1 because the first element seeds the accumulator. For [1, 2, 3] with
            // addition, the calls are op(1, 1, 2) = 3, then op(2, 3, 3) = 6.
            var index = 1
            while (iterator.hasNext()) {
                val current = index++
                if (current < 0) throw ArithmeticException("Index overflow")
                accumulator = operation(current, accumulator, iterator.next())
            }
            return accumulator
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun take(array: UShortArray, n: Int): List<UShort> {
            // n == 0 returns an empty list, n at or above the size copies the whole array, and
            // otherwise the first n items are copied.
            if (n >= 0) {
                if (n == 0) return emptyList()
                if (n >= array.size) return array.toList()
                if (n == 1) return listOf(array[0])
                val list = ArrayList<UShort>(n)
                var count = 0
                for (item in array) {
                    list.add(item)
                    count++
                    if (count == n) break
                }
                return list
            }
            // For negative n, builds an IllegalArgumentException message from a decoded prefix, n,
            // and characters re-encoded with a key plus their position.
            val prefix = StringDecoder.decode(
                "",
                (MessageSeed.seed() xor 0x5D42).toShort(),
                (MessageSeed.seed() xor 0x3249).toShort()
            )
            val suffixKey = (MaskSeed.seed() xor 0x6A3F).toShort()
            val codePoints = IntArray("".length)
            val cursor = CharReader("")
            var index = 0
            while (cursor.hasNext()) {
                val c = cursor.next()
                val codec = CharCodec.forChar(c)
                val code = codec.decode(c)
                codePoints[index] = codec.encode(suffixKey + index + code)
                index++
            }
            throw IllegalArgumentException(prefix + n + String(codePoints, 0, index))
        }

        @JvmStatic
        fun <T> takeLast(array: Array<out T>, n: Int): List<T> {
            if (n >= 0) {
                // Drops size - n elements, floored at 0. With size 5, n = 2 drops 3 and keeps the
                // last two, while n = 7 drops none.
                return array.drop((array.size - n).coerceAtLeast(0))
            }
            val prefix = TextCipher.decode(
                "",
                (TextSeed.seed() xor 0xFFFFF750.toInt()).toShort(),
                (TextSeed.seed() xor 0xFFFFEF97.toInt()).toShort()
            )
            val key = (TextSeed.seed() xor 0xFFFF8D15.toInt()).toShort()
            val codePoints = IntArray("".length)
            val cursor = CharReader("")
            var index = 0
            while (cursor.hasNext()) {
                val c = cursor.next()
                val codec = CharCodec.forChar(c)
                val code = codec.decode(c)
                codePoints[index] = codec.encode(key + key + key + index + code)
                index++
            }
            throw IllegalArgumentException(prefix + n + String(codePoints, 0, index))
        }

        @JvmStatic
        fun <T : Comparable<T>> maxOrThrow(array: Array<out T>): T {
            if (array.isEmpty()) throw NoSuchElementException()
            var max = array[0]
            for (i in 1..array.lastIndex) {
                val element = array[i]
                // The strict comparison keeps the earliest of equal maxima.
                if (max < element) max = element
            }
            return max
        }

        @JvmStatic
        fun <T, R> runningFoldIndexed(source: Sequence<T>, initial: R, operation: (Int, R, T) -> R): Sequence<R> {
            return sequence {
                // The initial value is yielded first, so the sequence has one more element than
                // the source. Elements are computed lazily, with indices from 0.
                yield(initial)
                var index = 0
                var accumulator = initial
                for (element in source) {
                    accumulator = operation(index++, accumulator, element)
                    yield(accumulator)
                }
            }
        }

        @JvmStatic
        fun sumOf(array: FloatArray, selector: (Float) -> Int): Int {
            var sum = 0
            for (element in array) {
                // Int addition wraps silently if the sum overflows.
                sum += selector(element)
            }
            return sum
        }
    }
}
