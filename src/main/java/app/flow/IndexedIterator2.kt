/*
 * Pairs each element of a sequence with a running index, and holds static helpers for splitting
 * text, folding and concatenating primitive arrays, and zipping an array with an iterable. The
 * iterator advances its counter before reading the element, so numbering starts at 0. A counter
 * that wraps past Int.MAX_VALUE throws instead of yielding negative indices. The splitting helper
 * takes a single-delimiter path and otherwise falls back to the standard library split.
 */
package app.flow

import kotlin.collections.IndexedValue

class IndexedIterator2<T>(source: IndexedSequence<T>) : Iterator<IndexedValue<T>> {

    /**
     * Index handed to the next element; it is public and mutable, so writing it renumbers later
     * elements.
     */
    @JvmField
    var index = 0

    @JvmField
    val iterator: Iterator<T> = source.sequence.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun next(): IndexedValue<T> {
        val current = index
        index = current + 1
        // The check runs before iterator.next(), so an overflowing call throws without consuming
        // an element.
        if (current < 0) throwIndexOverflow()
        return IndexedValue(current, iterator.next())
    }

    fun remove(): Unit = throw UnsupportedOperationException("")

    companion object {

        @JvmStatic
        fun splitDispatch(sequence: CharSequence, delimiters: Array<String>, booleanValue: Boolean, intValue: Int): List<String> =
                if (delimiters.size == 1 && delimiters[0].isNotEmpty())
                        splitOn(sequence, delimiters[0], booleanValue, intValue)
                else
                        sequence.split(*delimiters, ignoreCase = booleanValue, limit = intValue)

        @JvmStatic
        fun foldFloats(values: FloatArray, transform: (Int, Float, Float) -> Float): Float? {
            // With one element, transform is never called. With [1, 2, 3] and a summing transform,
            // transform(1, 1, 2) gives 3, then transform(2, 3, 3) gives 6.
            if (values.isEmpty()) return null
            var result = values[0]
            for (index in 1..values.lastIndex) {
                result = transform(index, result, values[index])
            }
            return result
        }

        @JvmStatic
        fun foldIndexedChars(values: CharArray, initial: Any?, operation: (index: Int, Any?, Char) -> Any?): Any? {
            var result: Any? = initial
            // Empty input returns initial unchanged.
            for ((index, element) in values.withIndex())
                    result = operation(index, result, element)
            return result
        }

        @JvmStatic
        fun plusArrays(values: BooleanArray, operands: BooleanArray): BooleanArray {
            val thisSize = values.size
            val arraySize = operands.size
            // copyOf pads the tail with false, which arraycopy then overwrites. For example,
            // [true] plus [false, true] gives [true, false, true].
            val result = java.util.Arrays.copyOf(values, thisSize + arraySize)
            System.arraycopy(operands, 0, result, thisSize, arraySize)
            return result
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun zipChars(values: CharArray, other: Iterable<Any?>): List<Pair<Char, Any?>> {
            val first = values
            val second = other
            val arraySize = first.size
            // Capacity is the smaller of the array size and the iterable's size (10 when it is not
            // a Collection).
            val list = ArrayList<Pair<Char, Any?>>(minOf(other.collectionSizeOrDefault(10), arraySize))
            var i = 0
            for (element in second) {
                // Output length is the shorter of the two inputs.
                if (i >= arraySize) break
                list.add(first[i] to element)
                i += 1
            }
            return list
        }

        // Splits on a single non-empty delimiter; a positive limit caps the number of parts.
        private fun splitOn(
            sequence: CharSequence,
            s: String,
            ignoreCase: Boolean,
            limit: Int
        ): List<String> {
            // A negative limit throws IllegalArgumentException; 0 means no cap.
            require(limit >= 0)
            var currentOffset = 0
            var nextIndex = sequence.indexOf(string = s, startIndex = currentOffset, ignoreCase = ignoreCase).takeIf { it != -1 } ?: return listOf(sequence.toString())

            if (limit == 1) return listOf(sequence.toString())

            val result = ArrayList<String>(if (limit > 0) limit.coerceAtMost(10) else 10)
            do {
                result.add(sequence.subSequence(startIndex = currentOffset, endIndex = nextIndex).toString())
                currentOffset = nextIndex + s.length
                // Stopping at limit minus one parts leaves the rest for the final part. "a,b,c"
                // with limit 2 gives ["a", "b,c"].
                if (limit > 0 && result.size == limit - 1) break
                nextIndex = sequence.indexOf(string = s, startIndex = currentOffset, ignoreCase = ignoreCase).takeIf { it != -1 } ?: break
            } while (true)

            // The remainder is always added, even when empty: "a," gives ["a", ""].
            result.add(sequence.subSequence(startIndex = currentOffset, endIndex = sequence.length).toString())
            return result
        }
    }
}
