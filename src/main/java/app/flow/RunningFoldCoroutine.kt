/*
 * Lazily yields initial, then each accumulator from operation(index, previous, element); if the
 * index wraps negative past Int.MAX_VALUE, throwIndexOverflow is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

public fun <T, R> Sequence<T>.runningFold(
    initial: R,
    operation: (index: Int, acc: R, T) -> R,
): Sequence<R> {
    return sequence {
        yield(initial)
        var index = 0
        var accumulator = initial
        for (element in this@runningFold) {
            val current = index++
            if (current < 0) throwIndexOverflow()
            accumulator = operation(current, accumulator, element)
            yield(accumulator)
        }
    }
}
