/*
 * Wraps an upstream flow so that each collection passes its values through a FilteringCollector
 * built from transform. The companion holds static helpers for take, filter, min-by, zip, set
 * conversion and in-place sort. Only updateLimit writes state, and that state lives in other
 * objects.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that hands every value of [upstream] to a [FilteringCollector] built with [transform].
 */
class TransformedFlow(
    val upstream: Flow<Any?>,
    val transform: (Any?, Any?) -> Any?
) : Flow<Any?> {

    /**
     * Each call to collect builds a fresh FilteringCollector around the given collector, so
     * separate collections share no collector state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilteringCollector(collector, transform))
    }

    companion object {
        @JvmStatic
        fun updateLimit(newVal: Int) {
            // If newVal exceeds ArrayOps4.counter it is stored in CounterHolder.value; otherwise
            // newVal is dropped and CounterOps.counter is overwritten from ArrayOps.counter.
            if (newVal > ArrayOps4.counter) {
                CounterHolder.value = newVal
            } else {
                CounterOps.counter = ArrayOps.counter
            }
        }

        /** Returns the first [count] entries of [values]; a negative [count] is rejected. */
        @JvmStatic
        fun takeInts(values: IntArray, count: Int): List<Int> {
            if (count < 0) {
                throw IllegalArgumentException(
                    countMessagePrefix() + count + SuffixDecoder.decode("", (SuffixKey.value() xor 0x3600).toShort())
                )
            }
            if (count == 0) return emptyList()
            // When count reaches the array length, the whole array goes to IntArrayOps.dispatch
            // instead of being copied here.
            if (count >= values.size) {
                @Suppress("UNCHECKED_CAST")
                return IntArrayOps.dispatch(158964, values) as List<Int>
            }
            if (count == 1) return listOf(values[0])
            val list = ArrayList<Int>(count)
            var taken = 0
            // Copies leading entries until count is reached; values [5, 6, 7] with count 2 adds 5
            // and 6, then breaks, giving [5, 6].
            for (value in values) {
                list.add(value)
                taken++
                if (taken == count) break
            }
            return list
        }

        /** Decodes the leading part of the negative-count error message. */
        private fun countMessagePrefix(): String {
            val base = (BaseKey.value() xor 0x12c1).toShort()
            val step = (BaseKey.value() xor 0x35ab).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            // Each code point is mapped through its CharCodec and mixed with a mask taken
            // cyclically from MaskTable.masks and with base plus index times step. Afterwards
            // index equals the number of characters written.
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                val value = codec.toValue(codePoint)
                val mask = MaskTable.masks[index % MaskTable.masks.size]
                codes[index] = codec.mapChar((mask.toInt() xor (base + base + index * step)) + value)
                index++
            }
            return String(codes, 0, index)
        }

        /** Collects [sequence] into an insertion-ordered, read-only set. */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
        @JvmStatic
        fun toSetOf(sequence: Sequence<*>): Set<Any?> =
            (SequenceOps.dispatch(389456, sequence, LinkedHashSet<Any?>()) as Set<Any?>).optimizeReadOnlySet()

        /** Pairs entries of [values] and [other] up to the shorter length. */
        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun <R> zipWith(values: ULongArray, other: Array<out R>): List<Pair<ULong, R>> {
            // Stops at the shorter array, so a values array of size 3 and other of size 2 give two
            // pairs, and the third ULong is ignored.
            val size = minOf(values.size, other.size)
            val list = ArrayList<Pair<ULong, R>>(size)
            var i = 0
            while (i < size) {
                list.add(values[i] to other[i])
                i++
            }
            return list
        }

        @JvmStatic
        fun filterInts(values: IntArray, predicate: (Int) -> Boolean): List<Int> {
            val list = ArrayList<Int>()
            for (value in values) {
                if (predicate(value)) {
                    list.add(value)
                }
            }
            return list
        }

        /** Returns the entry of [values] with the smallest [selector] result, or null if empty. */
        @JvmStatic
        fun <R : Comparable<R>> minIntBy(values: IntArray, selector: (Int) -> R): Int? {
            if (values.isEmpty()) return null
            var minElement = values[0]
            val lastIndex = values.lastIndex
            // A single-entry array is returned without calling selector; otherwise selector runs
            // once per entry.
            if (lastIndex == 0) return minElement
            var minValue = selector(minElement)
            for (i in 1..lastIndex) {
                val element = values[i]
                val value = selector(element)
                // The strict comparison keeps the earliest of equal keys: with selector { it % 3 }
                // on [3, 6, 1], the keys are 0, 0 and 1, and 3 is returned, not 6.
                if (minValue > value) {
                    minElement = element
                    minValue = value
                }
            }
            return minElement
        }

        @JvmStatic
        fun <T> sortListBy(list: MutableList<T>, selector: (T) -> Any?) {
            // Lists of size 0 or 1 are left untouched; longer ones are sorted in place by
            // comparing selector results through KeySelectorComparator.
            if (list.size > 1) {
                @Suppress("UNCHECKED_CAST")
                list.sortWith(KeySelectorComparator(selector as (Any?) -> Any?))
            }
        }
    }

}
