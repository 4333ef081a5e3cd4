/*
 * Sends one START sharing command downstream the first time a positive integer is collected,
 * recording that in a boolean reference the caller also holds. Resetting that flag lets a later
 * positive value send START again. The companion holds standalone helpers for comparators,
 * unsigned progressions, parsing, character sequences, capitalization and in-place array reversal.
 */
package app.flow

import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref
import kotlin.ranges.ULongProgression

class StartOnceCollector(
    @JvmField val startedFlag: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<SharingCommand>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero and negative values are ignored, and the flag check means values such as 1 then 3
        // give only one START.
        if (value > 0 && !startedFlag.element) {
            // The flag is set before the suspending emit, so a START that throws is not retried by
            // a later value.
            startedFlag.element = true
            downstream.emit(SharingCommand.START)
        }
    }

    companion object {
        @JvmStatic
        fun wrapComparator(comparator: Comparator<*>): Any = ReverseComparator(comparator as Comparator<Any?>)

        @JvmStatic
        fun lastOrNull(progression: ULongProgression): ULong? {
            // The emptiness check comes first because last on an empty progression such as
            // 5uL..1uL still yields a value that is not an element.
            if (progression.isEmpty()) {
                return null
            }
            return progression.last
        }

        /**
         * Parses in base 10, and text outside the byte range such as "128" gives null.
         */
        @JvmStatic
        fun toByteOrNull(s: String): Byte? = s.toByteOrNull(10)

        /**
         * An empty array gives -1.
         */
        @JvmStatic
        fun lastIndex(array: BooleanArray): Int = array.size - 1

        // True when no character of the sequence matches the predicate.
        @JvmStatic
        fun none(sequence: CharSequence, predicate: (Char) -> Boolean): Boolean {
            var index = 0
            while (index < sequence.length) {
                if (predicate(sequence[index])) {
                    return false
                }
                index++
            }
            return true
        }

        // Turns a leading lower-case character into title case, using the default locale.
        @JvmStatic
        fun capitalize(s: String): String {
            val locale = Locale.getDefault()
            if (s.isNotEmpty()) {
                val first = s[0]
                if (Character.isLowerCase(first)) {
                    val builder = StringBuilder()
                    val titleCase = Character.toTitleCase(first)
                    // Title case differs from upper case only for a few characters such as the dz
                    // ligature; otherwise the default locale upper-cases the character, which may
                    // become more than one character.
                    if (titleCase != Character.toUpperCase(first)) {
                        builder.append(titleCase)
                    } else {
                        builder.append(s.substring(0, 1).uppercase(locale))
                    }
                    return builder.append(s.substring(1)).toString()
                }
            }
            return s
        }

        // Reverses the array in place.
        @JvmStatic
        fun reverse(array: LongArray) {
            // For size 5 midPoint is 1, so 0 swaps with 4 and 1 with 3 while the middle stays;
            // sizes 0 and 1 give -1 and return at once.
            val midPoint = array.size / 2 - 1
            if (midPoint < 0) {
                return
            }
            var reverseIndex = array.size - 1
            for (index in 0..midPoint) {
                val tmp = array[index]
                array[index] = array[reverseIndex]
                array[reverseIndex] = tmp
                reverseIndex--
            }
        }
    }
}
