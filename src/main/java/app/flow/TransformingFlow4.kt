/*
 * Wraps an upstream Flow so that collecting it hands the downstream collector, with the suspend
 * transform, to TransformingCollector and collects upstream into that. Nothing is collected until
 * collect is called, and each call collects upstream again. The companion holds standalone
 * extension helpers for strings, arrays, sequences and maps that the flow does not use.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow4<T, R>(
    @JvmField val upstream: Flow<T>,
    @JvmField val transform: suspend (T) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect(TransformingCollector(collector, transform))
    }

    companion object Companion {
        fun CharSequence.substringTE(indices: IntRange): CharSequence {
            if (indices.isEmpty()) {
                return ""
            }
            // The range end is inclusive, so 2..4 becomes subSequence(2, 5), giving three
            // characters.
            return subSequence(indices.start, indices.endInclusive + 1)
        }

        fun BooleanArray.reversedArray(): BooleanArray {
            if (isEmpty()) {
                // An empty input returns the same instance, while any other input gets a new
                // array.
                return this
            }
            val result = BooleanArray(size)
            val lastIndex = lastIndex
            for (index in 0..lastIndex) {
                // Element 0 lands at lastIndex, so [true, false, false] becomes [false, false,
                // true].
                result[lastIndex - index] = this[index]
            }
            return result
        }

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun String.equalsTE(from: String, startIndex: Int, ignoreCase: Boolean): Boolean {
            return if (!ignoreCase) {
                (this as java.lang.String).startsWith(from, startIndex)
            } else {
                // Matches all of from at startIndex, so "xAbc".equalsTE("ab", 1, true) is true.
                regionMatches(startIndex, from, 0, from.length, ignoreCase)
            }
        }

        fun Sequence<UShort>.sumU(): UInt {
            var sum: UInt = 0u
            for (element in this) {
                // UInt addition wraps on overflow instead of throwing.
                sum += element.toUInt()
            }
            return sum
        }

        fun <K, V> ShortArray.groupByToMap(selector: (Short) -> K, transform: (Short) -> V): Map<K, MutableList<V>> {
            // LinkedHashMap keeps keys in the order they first appear in the array.
            val destination = LinkedHashMap<K, MutableList<V>>()
            for (element in this) {
                val key = selector(element)
                var list = destination[key]
                if (list == null) {
                    // Each key's list is created on its first element, so no key maps to an empty
                    // list.
                    list = ArrayList()
                    destination[key] = list
                }
                list.add(transform(element))
            }
            return destination
        }
    }
}
