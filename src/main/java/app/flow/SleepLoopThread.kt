/*
 * Runs a thread whose only work is to sleep in an endless loop, next to static helpers for
 * collections, arrays, ranges and flow collectors that share no state with the thread or with each
 * other. The file-level suppression lets these helpers call internal Kotlin library functions,
 * such as the set conversion used when removing elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.os.SystemClock
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException

class SleepLoopThread(@JvmField val source: SharedState) : Thread() {
    override fun run() {
        // Keeps the thread alive indefinitely
        while (true) {
            // Each pass sleeps for a duration taken by XOR from the next TimingConstants value, so
            // the delay is recomputed on every pass.
            SystemClock.sleep(TimingConstants.nextLong() xor 0x4e6fb5bb370ff951L)
        }
    }

    companion object {
        @JvmStatic
        fun minusElements(
            elements: Iterable<Any?>,
            other: Iterable<Any?>
        ): List<Any?> {
            val otherSet = other.convertToSetForSetOperationWith(elements)
            // When the converted set is empty there is nothing to remove, so a plain copy of
            // elements is returned with its order and duplicates intact.
            if (otherSet.isEmpty()) {
                return elements.toList()
            }
            val result = ArrayList<Any?>()
            // Elements missing from the set are kept in order, repeats included: [1,2,2,3] minus
            // [2] gives [1,3].
            for (element in elements) {
                if (!otherSet.contains(element)) {
                    result.add(element)
                }
            }
            return result
        }

        @JvmStatic
        fun plusSequences(basic: Sequence<Any?>, arg: Sequence<Any?>): Sequence<Any?> {
            return basic + arg
        }

        @JvmStatic
        fun sortedWith(
            x: Array<Any?>,
            comparator: Comparator<Any?>
        ): List<Any?> {
            // ArrayDispatch does the sorting, and its result is cast back to an array and wrapped
            // as a list.
            @Suppress("UNCHECKED_CAST")
            return (ArrayDispatch.call(71539, x, comparator) as Array<Any?>).asList()
        }

        @JvmStatic
        fun charRangeTo(start: Char, endInclusive: Char): CharRange {
            return if (endInclusive <= '\u0000') CharRange.EMPTY
            else CharRange(start, (endInclusive - 1))
        }

        @JvmStatic
        fun maxBy(
            array: Array<Any?>,
            selector: (Any?)->Comparable<Any?>
        ): Any? {
            if (array.isEmpty()) throw NoSuchElementException()
            var maxElem = array[0]
            var maxValue = selector(maxElem)
            for (i in 1..array.lastIndex) {
                val e = array[i]
                val v = selector(e)
                // Only a strictly larger value replaces the current pick, so ties keep the
                // earliest element: keys 3,5,5 return the first 5. An empty array throws before
                // the loop starts.
                if (maxValue.compareTo(v) < 0) {
                    maxElem = e
                    maxValue = v
                }
            }
            return maxElem
        }

        @JvmStatic
        fun distinctFloatsBy(
            values: FloatArray,
            c: (Float)->Any?
        ): List<Float?> {
            val seenKeys = HashSet<Any?>()
            val result = ArrayList<Float?>()
            for (e in values) {
                val key = c(e)
                // HashSet.add returns false for a key it has already seen, so only the first float
                // for each key is kept, in input order.
                if (seenKeys.add(key)) {
                    result.add(e)
                }
            }
            return result
        }

        @JvmStatic
        fun checkCollector(
            exception: FlowAbortException,
            collector: FlowCollector<*>
        ) {
            // The check compares by identity. The abort is swallowed only when it came from this
            // exact collector, and any other abort is rethrown.
            if (exception.collector !== collector) throw exception
        }

        @JvmStatic
        fun uintArrayToList(codes: IntArray): List<Any?> {
            // Copying leaves the caller's array unsorted. The copy is sorted as unsigned values,
            // so [-1, 2] yields [2u, 4294967295u].
            val copy = codes.copyOf(codes.size)
            // Processes the copy before it is wrapped as a list
            copy.asUIntArray().sort()
            return copy.asUIntArray().asList()
        }
    }
}
