/*
 * A flow collector folds each emitted value into a shared reference: every emit passes the
 * reference's current element and the new value to a suspend transform and stores the result back,
 * so after collection the reference holds the folded result. The companion holds unrelated static
 * helpers for reversing part of an int array, checking emptiness, reading a progression's last
 * value and throwing a number format error.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlin.ranges.UIntProgression
import kotlinx.coroutines.flow.FlowCollector

class CollectingFlowCollector2<T>(
    private val target: Ref.ObjectRef<T>,
    private val transform: suspend (T, Any?) -> T,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each call reads the element written by the previous emit, so the result depends on the
        // order in which values arrive.
        target.element = transform(target.element, value)
    }

    companion object {

        // Reverses the elements of array in [fromIndex, toIndex) in place.
        @JvmStatic
        fun reverseRange(array: IntArray, fromIndex: Int, toIndex: Int) {
            if (fromIndex < 0 || toIndex > array.size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${array.size}")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
            // Swaps cover only the first half. For [2, 7) the midpoint is 4, so index 2 swaps with
            // 6 and 3 swaps with 5, while 4 stays in place.
            val midPoint = (fromIndex + toIndex) / 2
            // An empty or one-element range gives a midpoint equal to fromIndex, so nothing is
            // swapped.
            if (fromIndex == midPoint) return
            var reverseIndex = toIndex - 1
            for (index in fromIndex until midPoint) {
                val tmp = array[index]
                array[index] = array[reverseIndex]
                array[reverseIndex] = tmp
                reverseIndex--
            }
        }

        @JvmStatic
        fun isEmpty(sequence: CharSequence): Boolean =
            sequence.length == 0

        /**
         * An empty progression has no valid last element, so this returns null instead.
         */
        @JvmStatic
        fun lastOrNull(progression: UIntProgression): UInt? =
            if (progression.isEmpty()) null else progression.last

        @JvmStatic
        fun numberFormatError(input: String): Nothing =
            throw NumberFormatException(input)
    }
}
