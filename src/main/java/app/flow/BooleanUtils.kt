/*
 * Sends each collected value into a shared channel tagged with this collector's index, so whoever
 * reads the channel can tell which source produced it. The companion object holds unrelated
 * helpers for strings, arrays, sequences and iterators.
 */
package app.flow

import java.util.SortedSet
import java.util.TreeSet
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class BooleanUtils(private val channel: SendChannel<IndexedValue<Any?>>, private val index: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        // Yielding after each send lets other coroutines run before emit returns.
        yield()
    }

    companion object {
        fun endsWith(charSequence: String, suffix: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) {
            charSequence.endsWith(suffix)
        } else {
            // The compared region starts suffix.length characters from the end, so "Report.TXT"
            // with ".txt" is compared from index 6. A suffix longer than the string gives a
            // negative start, and the match is false.
            charSequence.regionMatches(charSequence.length - suffix.length, suffix, 0, suffix.length, true)
        }

        fun lazyValue(value: Any?): Lazy<Any?> = lazyOf(value)

        fun reverseLongs(values: LongArray): List<Long> =
            if (values.isEmpty()) emptyList() else PairFinder.toList(values).also { it.reverse() }

        fun groupChars(
            array: CharArray,
            keySelector: (Char) -> Any?,
            valueSelector: (Char) -> Any?
        ): Map<Any?, MutableList<Any?>> {
            val map = LinkedHashMap<Any?, MutableList<Any?>>()
            for (element in array) {
                val key = keySelector(element)
                // getOrPut creates the list the first time a key is seen, and LinkedHashMap keeps
                // keys in that order, so "aAb" grouped by lowercase gives a=[a, A], b=[b].
                map.getOrPut(key) { ArrayList() }.add(valueSelector(element))
            }
            return map
        }

        @Suppress("UNCHECKED_CAST")
        fun sortedSet(sequence: Sequence<Any?>, set: Comparator<Any?>): SortedSet<Any?> =
            CatchingFlow.dispatchStatic(389456, sequence, TreeSet(set)) as SortedSet<Any?>

        fun reverseString(sequence: CharSequence): StringBuilder = StringBuilder(sequence).reverse()

        fun forEachIter(iterator: Iterator<Any?>, action: (Any?) -> Unit) {
            while (iterator.hasNext()) {
                action(iterator.next())
            }
        }
    }
}
