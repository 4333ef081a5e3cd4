package app.flow

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ResetFlagCollector(
    val flag: Ref.BooleanRef,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flag.element = false
        downstream.emit(value)
    }

    companion object {
        /** Returns the smallest of [a] and all [other] values, compared as unsigned. */
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun minOf(a: ULong, other: ULongArray): ULong {
            var min = a
            for (i in 0 until other.size) {
                val e = other[i]
                if (min > e) min = e
            }
            return min
        }

        /** Copies the characters of [string] in [startIndex, endIndex) into a new array. */
        @JvmStatic
        fun toCharArray(string: String, startIndex: Int, endIndex: Int): CharArray {
            val length = string.length
            if (startIndex < 0 || endIndex > length) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $length")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
            val chars = CharArray(endIndex - startIndex)
            string.toCharArray(chars, 0, startIndex, endIndex)
            return chars
        }

        /** Returns [initial] followed by each intermediate accumulator value. */
        @JvmStatic
        fun <T, R> runningFoldIndexed(
            array: Array<out T>,
            initial: R,
            operation: (index: Int, acc: R, T) -> R,
        ): List<R> {
            if (array.isEmpty()) return listOf(initial)
            val result = ArrayList<R>(array.size + 1)
            result.add(initial)
            var accumulator = initial
            for (index in array.indices) {
                accumulator = operation(index, accumulator, array[index])
                result.add(accumulator)
            }
            return result
        }

        /**
         * Length of the root part of [path]: a leading separator, a UNC prefix
         * (two separators, host and share) or a drive prefix ending with ':'.
         */
        @JvmStatic
        fun rootLength(path: String): Int {
            var first = path.indexOf(File.separatorChar, 0)
            if (first == 0) {
                if (path.length > 1 && path[1] == File.separatorChar) {
                    first = path.indexOf(File.separatorChar, 2)
                    if (first >= 0) {
                        first = path.indexOf(File.separatorChar, first + 1)
                        return if (first >= 0) first + 1 else path.length
                    }
                }
                return 1
            }
            if (first > 0 && path[first - 1] == ':') {
                return first + 1
            }
            if (first == -1 && path.endsWith(':')) {
                return path.length
            }
            return 0
        }

        /** Sums [selector] over every character of [chars]. */
        @JvmStatic
        fun sumOf(chars: CharSequence, selector: (Char) -> Int): Int {
            var sum = 0
            var i = 0
            while (i < chars.length) {
                sum += selector(chars[i])
                i++
            }
            return sum
        }

        /** Groups transformed values of [array] by the key of each element, keeping encounter order. */
        @JvmStatic
        fun <K, V> groupBy(
            array: BooleanArray,
            keySelector: (Boolean) -> K,
            valueTransform: (Boolean) -> V,
        ): Map<K, List<V>> {
            val map = LinkedHashMap<K, MutableList<V>>()
            for (element in array) {
                val key = keySelector(element)
                val list = map.getOrPut(key) { ArrayList() }
                list.add(valueTransform(element))
            }
            return map
        }
    }
}
