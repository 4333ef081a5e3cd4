/*
 * Standalone extension helpers over arrays, collections, sequences and ranges, plus an Iterable
 * whose factory builds a new iterator on every iterator() call.
 */
package app.flow

public class IteratorFactorySequence<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = IteratorWrapper(iteratorFactory()) as Iterator<T>
}

@OptIn(ExperimentalUnsignedTypes::class)
public fun UByteArray.sortedUBytes(): List<UByte> {
    // Sorting a copy leaves the receiver unchanged.
    val copy = copyOf()
    copy.sort()
    return copy.asList()
}

public fun ByteArray.maxByte(): Byte {
    // An empty array fails, while a one-element array returns that element because the range 1..0
    // is empty.
    if (isEmpty()) throw NoSuchElementException()
    var max = this[0]
    for (index in 1..lastIndex) {
        val element = this[index]
        if (max < element) max = element
    }
    return max
}

public fun FloatArray.sumFloats(): Float {
    var sum = 0.0f
    for (element in this) {
        sum += element
    }
    return sum
}

public fun <T> Collection<T>.concatWith(elements: Iterable<T>): List<T> {
    if (elements is Collection) {
        // The list is presized to both sizes, e.g. 3 + 2 gives capacity 5.
        val result = ArrayList<T>(this.size + elements.size)
        result.addAll(this)
        result.addAll(elements)
        return result
    }
    val result = ArrayList<T>(this)
    result.addAll(elements)
    return result
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
public fun <S, T : S> Sequence<T>.reduceWithIndexOrNull(operation: (index: Int, acc: S, T) -> S): S? {
    val iterator = this.iterator()
    if (!iterator.hasNext()) return null
    // The first element seeds index 0, so a, b, c gives operation(1, a, b) then operation(2, acc,
    // c), and empty input returns null.
    var index = 1
    var accumulator: S = iterator.next()
    while (iterator.hasNext()) {
        // Fails once the running index has wrapped past Int.MAX_VALUE
        if (index < 0) throwIndexOverflow()
        accumulator = operation(index++, accumulator, iterator.next())
    }
    return accumulator
}

/**
 * 5L untilInt 8 gives 5..7, and subtracting in Long keeps Int.MIN_VALUE from wrapping.
 */
public infix fun Long.untilInt(to: Int): LongRange = LongRange(this, to - 1L)
