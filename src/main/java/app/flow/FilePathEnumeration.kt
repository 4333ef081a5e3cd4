/*
 * Enumerates absolute path strings, taken either from a directory walk or from a caller's list,
 * through one iterator created at the end of each constructor. The walk adds the directory's own
 * path first and then its files, and descends into subdirectories only when asked. The companion's
 * extension helpers (range clamping, reverse search, unsigned maximum, array-to-map association,
 * float averaging) stand alone and share no state with the enumeration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.io.File
import java.util.Comparator
import java.util.Enumeration
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import kotlin.UInt
import kotlin.UIntArray
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.coerceIn as coerceInRange
import kotlin.ranges.ClosedRange
import kotlin.sequences.Sequence

class FilePathEnumeration : Enumeration<String> {
    @JvmField
    var paths: MutableList<String> = mutableListOf()

    @JvmField
    var iterator: Iterator<String>

    companion object {
        /** Constrains this value into the specified closed range. Throws if the range is empty. */
        @JvmStatic
        fun Int.coerceIn(range: ClosedRange<Int>): Int {
            // A range of this floating-point kind is handed to the library overload for such
            // ranges.
            if (range is ClosedFloatingPointRange<*>) {
                @Suppress("UNCHECKED_CAST") return this.coerceInRange<Int>(range as ClosedFloatingPointRange<Int>)
            }
            if (!range.isEmpty()) {
                var value = this
                // Example: 15 clamped to 1..10 gives 10, -3 gives 1, 7 stays 7.
                if (value < range.start) {
                    value = range.start
                } else if (value > range.endInclusive) {
                    value = range.endInclusive
                }
                return value
            }
            // Decodes the prefix of the error message
            val key = (RangeKeySource.key() xor -24970).toShort()
            val codes = IntArray("".length)
            val cursor = CharReader("")
            var count = 0
            while (cursor.hasNext()) {
                val code = cursor.next()
                val mapper = CharCodec.forCodePoint(code)
                val offset = mapper.toOffset(code)
                // Each character becomes an offset, is shifted by three times the key plus its
                // position, and is mapped back.
                codes[count] = mapper.fromOffset(key * 3 + count + offset)
                count++
            }
            // The message is the decoded prefix, then the range, then a period.
            throw IllegalArgumentException(String(codes, 0, count) + range + ".")
        }

        /** Returns the last element matching [predicate]; throws if there is none. */
        @JvmStatic
        fun ShortArray.last(predicate: (Short) -> Boolean): Short {
            // Scanning from the end makes the first match the last one; for [1, 4, 6, 3] with an
            // even test, 3 is rejected and 6 returned.
            for (i in lastIndex downTo 0) {
                val item = this[i]
                if (predicate(item)) return item
            }
            throw NoSuchElementException(
                PairKeyDecoder.decode(
                    "",
                    (SearchKeySource.key() xor 0x7055).toShort(),
                    (SearchKeySource.key() xor 0x4bd1).toShort()
                )
            )
        }

        /** Returns the largest element according to [comparator], or null if there are no elements. */
        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun UIntArray.maxUnsigned(comparator: Comparator<in UInt>): UInt? {
            // An empty array yields null instead of throwing.
            if (isEmpty()) return null

            var max = this[0]
            for (i in 1..lastIndex) {
                val e = this[i]
                // Only a strictly greater element replaces max, so ties keep the earliest one.
                if (comparator.compare(max, e) < 0) {
                    max = e
                }
            }
            return max
        }

        /** Returns a [Map] containing key-value pairs provided by [transform] function applied to elements of the given array. */
        @JvmStatic
        fun <K> DoubleArray.associateBy(transform: (Double) -> K): Map<K, Double> {
            val capacity = mapCapacity(size).coerceAtLeast(16)
            val map = LinkedHashMap<K, Double>(capacity)
            for (element in this) {
                // A repeated key overwrites the value but keeps the key's first insertion
                // position, so [1.0, 2.5, 3.0] keyed by toInt maps 1 to 1.0 and 2 to 2.5, with 3
                // added last.
                map.put(transform(element), element)
            }
            return map
        }

        /** Returns the average value of elements in the sequence. */
        @JvmStatic
        fun Sequence<Float>.average(): Double {
            var sum: Double = 0.0
            var count: Int = 0
            for (element in this) {
                sum += element.toDouble()
                count += 1
                // Passing Int.MAX_VALUE wraps count negative, which is detected here.
                if (count < 0) {
                    throwCountOverflow()
                }
            }
            // An empty sequence gives NaN; 1f and 2f give 1.5.
            return if (count == 0) Double.NaN else sum / count
        }
    }

    /**
     * A missing path leaves the enumeration empty; subdirectories are skipped entirely.
     */
    constructor(directory: String) {
        val file = File(directory)
        if (file.exists()) {
            collectPaths(file, false)
        }
        iterator = paths.iterator()
    }

    constructor(directory: String, recursive: Boolean) {
        val file = File(directory)
        if (file.exists()) {
            collectPaths(file, recursive)
        }
        iterator = paths.iterator()
    }

    /**
     * The caller's list itself is iterated, not a copy.
     */
    constructor(paths: MutableList<String>) {
        this.paths = paths
        iterator = this.paths.iterator()
    }

    private fun collectPaths(directory: File, recursive: Boolean) {
        // Each visited directory's path precedes its contents, so a recursive walk of d with file
        // a and subdirectory s holding b yields d, d/a, d/s, d/s/b, in listFiles order.
        paths.add(directory.absolutePath)
        // listFiles returns null for a plain file or an I/O error, leaving only that path added.
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                if (recursive) {
                    collectPaths(file, true)
                }
            } else {
                paths.add(file.absolutePath)
            }
        }
    }

    override fun hasMoreElements(): Boolean {
        return iterator.hasNext()
    }

    override fun nextElement(): String {
        // Past the end this throws NoSuchElementException from the underlying iterator.
        return iterator.next()
    }
}
