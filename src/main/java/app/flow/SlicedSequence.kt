/*
 * Gives a lazy view of the elements of a source sequence at positions from startIndex up to, but
 * not including, endIndex, plus small helpers on primitive arrays. SlicedSequence checks its
 * bounds when built. Each iterator skips the leading elements only on its first hasNext or next
 * call. drop and take narrow the bounds over the same source instead of wrapping the slice again.
 * The array helpers build new collections, and reduce throws on an empty array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import flow.ArrayChecks

import kotlin.sequences.Sequence

/**
 * Example of the bounds: startIndex 2 and endIndex 5 yield the source elements at positions 2, 3
 * and 4.
 */
class SlicedSequence<T>(
    val sequence: Sequence<T>,
    val startIndex: Int,
    val endIndex: Int
) : Sequence<T>, DropTakeSequence<T> {

    // Error messages are stored encoded and decoded only when a check fails.
    init {
        require(startIndex >= 0) {
            val key = (ConstantSource.value() xor 0xffff98ab.toInt()).toShort()
            val decoded = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                decoded[index] = codec.fromIndex(codec.toIndex(codePoint) - (key.toInt() xor index))
                index++
            }
            String(decoded, 0, index) + startIndex
        }
        require(endIndex >= 0) { ArrayChecks.decodeText("", (ConstantsB.value() xor 0x2200).toShort()) + endIndex }
        // Equal bounds pass this check and give an empty slice.
        require(endIndex >= startIndex) {
            val seed = SeedState.getSeed()
            val prefix = TextCipher.decode("", (seed xor 0x752).toShort(), (SeedState.getSeed() xor 0x6e87).toShort())
            val key = (ConstantSource.value() xor 0xffff9fe0.toInt()).toShort()
            val decoded = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                decoded[index] = codec.fromIndex(key + key + key + index + codec.toIndex(codePoint))
                index++
            }
            prefix + endIndex + String(decoded, 0, index) + startIndex
        }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var position = 0

        // Because skipping waits until first use, creating an iterator consumes nothing. position
        // counts every source element consumed, including the skipped ones.
        private fun drop() {
            while (position < startIndex && iterator.hasNext()) {
                iterator.next()
                position++
            }
        }

        override fun hasNext(): Boolean {
            drop()
            // position already includes the skipped prefix, so it is compared with endIndex rather
            // than with the slice length.
            return (position < endIndex) && iterator.hasNext()
        }

        override fun next(): T {
            drop()
            // This keeps the end bound even when next is called without hasNext.
            if (position >= endIndex) throw NoSuchElementException()
            position++
            return iterator.next()
        }
    }

    override fun drop(n: Int): Sequence<T> {
        // Example: slice 2..5 has length 3. drop(1) gives slice 3..5, while drop(3) or more gives
        // an empty sequence.
        return if (n >= endIndex - startIndex) emptySequence() else SlicedSequence(sequence, startIndex + n, endIndex)
    }

    override fun take(n: Int): Sequence<T> {
        // Example: with slice 2..5, take(2) gives 2..4, while take(3) or more returns this slice
        // unchanged.
        return if (n >= endIndex - startIndex) this else SlicedSequence(sequence, startIndex, startIndex + n)
    }
}

fun <R> BooleanArray.flatMap(transform: (Boolean) -> Iterable<R>): List<R> {
    val destination = ArrayList<R>()
    for (element in this) {
        destination.addAll(transform(element))
    }
    return destination
}

fun CharArray.plus(elements: Collection<Char>): CharArray {
    var index = size
    // copyOf pads the new slots, and the loop then fills them from the old size onward, in the
    // collection's iteration order.
    val result = copyOf(index + elements.size)
    for (element in elements) {
        result[index++] = element
    }
    return result
}

fun DoubleArray.union(other: Iterable<Double>): Set<Double> {
    // Duplicates collapse. toMutableSet keeps insertion order, so this array's values come first,
    // then the new values from other.
    val set = toMutableSet()
    set.addAll(other)
    return set
}

fun ByteArray.reduce(operation: (acc: Byte, Byte) -> Byte): Byte {
    // An empty array has no first element to start the fold, so it throws instead.
    if (isEmpty()) {
        val key = (OffsetSource.value() xor 0xffffc1b2.toInt()).toShort()
        val decoded = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val codec = CharCodec.of(codePoint)
            decoded[index] = codec.fromIndex((index xor key.toInt()) + codec.toIndex(codePoint))
            index++
        }
        throw UnsupportedOperationException(String(decoded, 0, index))
    }
    // The first element seeds the accumulator. With one element the range 1..0 is empty, so that
    // element is returned. With a summing operation, [1, 2, 3] gives (1+2)+3 = 6.
    var accumulator = this[0]
    for (index in 1..lastIndex) {
        accumulator = operation(accumulator, this[index])
    }
    return accumulator
}
