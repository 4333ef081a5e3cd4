/*
 * Top-level helpers that find the smallest or largest element of a sequence, iterable or IntArray,
 * narrow a Short to a Byte when it fits, and turn primitive arrays into Lists. Each search walks
 * its input once and returns null on empty input.
 */
package app.flow

import java.nio.charset.CharacterCodingException

/**
 * Uses a strict comparison, so among equal minimums the first one met is kept.
 */
fun <T : Comparable<T>> minOrNull(sequence: Sequence<T>): T? {
    val iterator = sequence.iterator()
    if (!iterator.hasNext()) return null
    var min = iterator.next()
    while (iterator.hasNext()) {
        val e = iterator.next()
        if (min > e) min = e
    }
    return min
}


fun toByteIfInRange(short: Short): Byte? {
    // For example, 127 gives 127, while 200 or -129 gives null.
    return if (short.toInt() in Byte.MIN_VALUE..Byte.MAX_VALUE) short.toByte() else null
}

fun <R : Comparable<R>> maxElementBy(ints: IntArray, selector: (Int) -> R): Int? {
    if (ints.isEmpty()) return null
    var maxElem = ints[0]
    // A single element is returned without calling selector.
    if (ints.lastIndex == 0) return maxElem
    var maxValue = selector(maxElem)
    for (i in 1..ints.lastIndex) {
        val e = ints[i]
        val v = selector(e)
        if (maxValue < v) {
            maxElem = e
            maxValue = v
        }
    }
    return maxElem
}

@Throws(CharacterCodingException::class)
fun intArrayToList(ints: IntArray): List<Int> {
    // The list is backed by this copy, so later writes to ints do not show through it.
    val array = ints.copyOf()
    return array.asList()
}

fun <T, R : Comparable<R>> minByOrNull(iterable: Iterable<T>, selector: (T) -> R): T? {
    val iterator = iterable.iterator()
    if (!iterator.hasNext()) return null
    var minElem = iterator.next()
    // A single element is returned without calling selector. On ties the earliest element is kept.
    if (!iterator.hasNext()) return minElem
    var minValue = selector(minElem)
    do {
        val e = iterator.next()
        val v = selector(e)
        if (minValue > v) {
            minElem = e
            minValue = v
        }
    } while (iterator.hasNext())
    return minElem
}

fun doubleArrayToList(doubles: DoubleArray): List<Double> {
    return doubles.toList()
}
