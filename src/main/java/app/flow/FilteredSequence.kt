/*
 * Wraps a sequence so that each iteration filters it through a BooleanFilter built from the marker
 * and a newly created boolean holder. Because the holder is created per call, no flag state
 * carries from one iteration to the next. A companion object groups static array helpers exposed
 * to Java through @JvmStatic, none of which share state with each other or with the sequence.
 */
package app.flow

import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import kotlin.sequences.filter

class FilteredSequence(
    private val source: Sequence<Any?>,
    private val marker: Any?,
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        // A new holder per call keeps each iterator's flag independent of any earlier iteration.
        val found = Ref.BooleanRef()
        val sequence = source.filter( BooleanFilter(found, marker))
        return sequence.iterator()
    }

    companion object {

        @JvmStatic
        fun isNotEmpty(array: CharArray): Boolean = array.size != 0

        // Binary search over bytes treated as unsigned values; returns the index or -(insertion point + 1).
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun binarySearch(array: ByteArray, element: Byte, fromIndex: Int, toIndex: Int): Int {
            // Validates the range against the array size before any element is read.
            AbstractList.checkRangeIndexes(fromIndex, toIndex, array.size)
            // Masking maps a byte to 0..255, so -1 compares as 255 and sorts after 127; the range
            // must be sorted in that order.
            val target = element.toInt() and 0xFF
            var low = fromIndex
            var high = toIndex - 1
            while (low <= high) {
                // Unsigned shift halves the sum correctly even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val cmp = Integer.compareUnsigned(array[mid].toInt() and 0xFF, target)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            // low ends at the insertion point; searching 5 in [1, 3, 7] ends with low = 2 and
            // returns -3.
            return -(low + 1)
        }

        // Title-cases a single character, falling back to the locale's upper case where it differs.
        @JvmStatic
        fun titlecase(char: Char, locale: Locale): String {
            val upper = char.toString().uppercase(locale)
            // Multi-character upper forms keep the first character upper and lower the rest, so ß
            // gives Ss rather than SS.
            if (upper.length > 1) {
                if (char == '\u0149') {
                    return upper
                }
                return upper[0].toString() + upper.substring(1).lowercase(Locale.ROOT)
            }
            // A locale-specific mapping, such as Turkish i to İ, is returned instead of the
            // generic title-case.
            if (upper != char.toString().uppercase(Locale.ROOT)) {
                return upper
            }
            // Otherwise Character.toTitleCase covers characters whose title-case form differs from
            // their upper case.
            return Character.toTitleCase(char).toString()
        }

        @JvmStatic
        fun indexOfLast(array: IntArray, predicate: (Int) -> Boolean): Int {
            // Scanning from the end makes the first hit the last match; an empty array skips the
            // loop and yields -1.
            for (index in array.size - 1 downTo 0) {
                if (predicate(array[index])) {
                    return index
                }
            }
            return -1
        }

        // Returns the only element matching the predicate; throws if none or more than one match.
        @JvmStatic
        fun single(array: BooleanArray, predicate: (Boolean) -> Boolean): Boolean {
            var single: Boolean? = null
            var found = false
            for (element in array) {
                if (predicate(element)) {
                    if (found) {
                        throw IllegalArgumentException("")
                    }
                    single = element
                    found = true
                }
            }
            if (!found) {
                throw NoSuchElementException("")
            }
            // Reaching here means found was set, so single holds the matched value and the cast
            // succeeds.
            return single as Boolean
        }

        // Binary search over longs treated as unsigned values; returns the index or -(insertion point + 1).
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun binarySearch(array: LongArray, element: Long, fromIndex: Int, toIndex: Int): Int {
            AbstractList.checkRangeIndexes(fromIndex, toIndex, array.size)
            var low = fromIndex
            var high = toIndex - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                // compareUnsigned ranks -1L as the largest value, so the range must be sorted in
                // unsigned order.
                val cmp = java.lang.Long.compareUnsigned(array[mid], element)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Arrays.hashCode returns 0 for a null array and hashes the element values otherwise.
         */
        @JvmStatic
        fun contentHashCode(array: ShortArray?): Int = java.util.Arrays.hashCode(array)
    }
}
