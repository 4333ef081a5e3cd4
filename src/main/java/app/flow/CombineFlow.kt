/*
 * CombineFlow wraps an array of flows as one cold Flow. Each collect hands the collector, the
 * flows, NullArrayFactory.instance and a CombineTransform built around the six-argument transform
 * to CombineInternals.combineInternal. The companion object holds static helpers for strings, char
 * arrays, collections and sets. These helpers share no state with the flow or with each other. The
 * file-level suppression allows calls to members the compiler would otherwise reject as
 * inaccessible, such as convertToSetForSetOperationWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.flow.convertToSetForSetOperationWith

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow(
    val flows: Array<Flow<*>>,
    val transform: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {

    /**
     * A new CombineTransform is built on every collection, so separate collectors never share a
     * transform instance.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        CombineInternals.combineInternal(
            collector,
            flows,
            NullArrayFactory.instance,
            CombineTransform(null, transform)
        )
    }

    companion object {
        // String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decryptString(encoded: String, key: Short): String = encoded

        /**
         * Same behaviour as decryptString: the key is ignored and encoded is returned as is.
         */
        @JvmStatic
        fun decode(encoded: String, key: Short): String = encoded

        @JvmStatic
        fun decodeString(encoded: String, key: Short): String = encoded

        @JvmStatic
        fun filterNot(chars: CharArray, predicate: (Char) -> Boolean): List<Char> {
            val result = ArrayList<Char>()
            for (c in chars) {
                if (!predicate(c)) {
                    result.add(c)
                }
            }
            return result
        }

        @JvmStatic
        fun takeWhile(chars: CharArray, predicate: (Char) -> Boolean): List<Char> {
            val result = ArrayList<Char>()
            for (c in chars) {
                if (!predicate(c)) {
                    break
                }
                result.add(c)
            }
            return result
        }

        @JvmStatic
        fun toDoubleArray(collection: Collection<Double>): DoubleArray {
            val result = DoubleArray(collection.size)
            var index = 0
            for (element in collection) {
                result[index++] = element
            }
            return result
        }

        @JvmStatic
        fun <T> minus(set: Set<T>, elements: Iterable<T>): Set<T> {
            // Set order comes from set, because the result is a LinkedHashSet filled while
            // iterating set.
            val other = elements.convertToSetForSetOperationWith(set)
            if (other.isEmpty()) {
                // An empty other still yields a new copy, never set itself.
                return set.toSet()
            }
            if (other is Set) {
                // Fast path: lookups in the other set are cheap
                val result = LinkedHashSet<T>()
                for (element in set) {
                    if (!other.contains(element)) {
                        result.add(element)
                    }
                }
                return result
            }
            // When other is not a Set, the code copies set and lets removeAll drop the matching
            // elements.
            val result = LinkedHashSet<T>(set)
            result.removeAll(other)
            return result
        }

        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun toULongArray(collection: Collection<ULong>): ULongArray {
            val result = ULongArray(collection.size)
            var index = 0
            for (element in collection) {
                result[index++] = element
            }
            return result
        }

        @JvmStatic
        fun min(chars: CharArray): Char {
            if (chars.isEmpty()) {
                throw NoSuchElementException()
            }
            var result = chars[0]
            for (i in 1..chars.lastIndex) {
                val c = chars[i]
                if (result > c) {
                    result = c
                }
            }
            return result
        }
    }
}
