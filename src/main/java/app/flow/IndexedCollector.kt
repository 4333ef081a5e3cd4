package app.flow

import kotlin.random.Random

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls action with each emitted value and its zero-based position; the counter belongs to the
 * instance, so reusing one collector keeps counting instead of restarting at 0.
 */
public class IndexedCollector<T>(
    private val action: suspend (index: Int, T) -> Unit
) : FlowCollector<T> {
    private var index = 0

    override suspend fun emit(value: T) {
        // Post-increment hands out the old value, so the first emit receives 0.
        val current = index++
        // A negative index means the counter has overflowed past Int.MAX_VALUE
        if (current < 0) throw ArithmeticException("")
        action(current, value)
    }
}

internal fun ShortArray.randomOrNull(random: Random): Short? {
    // An empty array yields null instead of letting nextInt(0) throw.
    if (isEmpty()) return null
    return this[random.nextInt(size)]
}

internal operator fun CharArray.plus(element: Char): CharArray {
    val index = size
    // copyOf fills the new last slot with a zero char, which the next line overwrites; ['a','b']
    // plus 'c' gives a length-3 array.
    val result = copyOf(index + 1)
    result[index] = element
    return result
}

internal fun CharSequence.removePrefix(prefix: CharSequence): CharSequence {
    if (startsWith(prefix)) {
        return subSequence(prefix.length, length)
    }
    // Without a match, the whole sequence comes back through subSequence rather than as this.
    return subSequence(0, length)
}

internal infix fun CharArray.union(other: Iterable<Char>): Set<Char> {
    // Duplicates collapse, and the result keeps first-seen order: array elements, then other.
    val set = toMutableSet()
    set.addAll(other)
    return set
}

internal fun <R> ShortArray.flatMap(transform: (Short) -> Iterable<R>): List<R> {
    val list = ArrayList<R>()
    for (element in this) {
        list.addAll(transform(element))
    }
    return list
}
