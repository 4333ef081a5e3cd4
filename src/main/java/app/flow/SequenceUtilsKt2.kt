/*
 * Array and collection extension helpers that flatten selected sequences into a caller-given
 * collection, build sets and arrays, reduce doubles and take a range-based substring.
 */
package app.flow

import java.util.SortedSet
import java.util.TreeSet

public fun <T, R, C : MutableCollection<in R>> Array<out T>.addAllFromSequences(collection: C, selector: (T) -> Sequence<R>): C {
    for (element in this) {
        // The same collection passed in is filled and returned.
        collection.addAll(selector(element))
    }
    return collection
}

public fun IntArray.toIntSet(other: Iterable<Int>): Set<Int> = toMutableSet().also { it.addAll(other) }

/**
 * Inside also, size is still the receiver's, so [1.0, 2.0] becomes [1.0, 2.0, value].
 */
public fun DoubleArray.appendDouble(value: Double): DoubleArray = copyOf(size + 1).also { it[size] = value }

public inline fun DoubleArray.reduceDoubles(operation: (acc: Double, Double) -> Double): Double {
    // An empty array throws UnsupportedOperationException before any element is read.
    if (isEmpty()) {
        // The exception message is kept in encoded form and decoded here
        val offset = (KeyProvider.key() xor -27146).toShort()
        val shift = (KeyProvider.key() xor -13580).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasMore()) {
            val codePoint = reader.next()
            val shifter = CharCodec.forCodePoint(codePoint)
            codes[index] = shifter.encode(offset + index + shifter.decode(codePoint) + shift)
            index++
        }
        throw UnsupportedOperationException(String(codes, 0, index))
    }

    // Folds left to right from the first element, e.g. [a, b, c] gives operation(operation(a, b),
    // c).
    var accumulator = this[0]
    for (index in 1..lastIndex) {
        accumulator = operation(accumulator, this[index])
    }
    return accumulator
}

public fun <R : Comparable<R>> Iterable<R>.toSortedSet(): SortedSet<R> = toCollection(TreeSet<R>())

/**
 * The range end is inclusive but subSequence's end is exclusive, so 2..4 maps to subSequence(2,
 * 5).
 */
public fun CharSequence.substring(range: kotlin.ranges.IntRange): CharSequence = this.subSequence(range.start, range.endInclusive + 1)
