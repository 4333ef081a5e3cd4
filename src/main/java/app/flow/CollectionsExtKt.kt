/*
 * Extension helpers for primitive arrays, lists, sequences and maps: summing, boxing, dropping
 * trailing elements, finding a comparator maximum, checking for nulls and mapping map values
 * through a wrapper. Each one works only on its own receiver, with no shared state.
 */
package app.flow

import java.util.Comparator

@JvmName("charArraySumOf")
public inline fun CharArray.sumOfChars(selector: (Char) -> Number): Double {
    // Each selector result is widened to Double, and an empty array sums to 0.0.
    var sum = 0.0
    for (element in this) sum += selector(element).toDouble()
    return sum
}

public fun UIntArray.toBoxedUIntArray(): Array<UInt> = Array(size) { this[it] }

public inline fun IntArray.dropLastWhile(predicate: (Int) -> Boolean): List<Int> {
    // Scans from the end, so for [1,2,3,4] with it > 2, index 1 is the first to fail and take(2)
    // gives [1,2]; if every element matches, the result is empty.
    for (index in indices.reversed()) {
        if (!predicate(this[index])) {
            return this.take(index + 1)
        }
    }
    return emptyList()
}

public fun <T> Sequence<T>.filterSequence(predicate: (T) -> Boolean): Sequence<T> =
    filter { predicate(it) }

public fun IntArray.maxWith(comparator: Comparator<Int>): Int? {
    if (isEmpty()) return null
    var max = this[0]
    for (i in 1..lastIndex) {
        val e = this[i]
        // Only a strictly greater element replaces max, so ties keep the earliest one.
        if (comparator.compare(max, e) < 0) max = e
    }
    return max
}

public fun <T: Any> List<T?>.requireNoNulls(): List<T> {
    for (element in this) {
        if (element == null) {
            // Fails on the first null with IllegalArgumentException, and the message includes the
            // list.
            require(false) {
                ErrorTextCipher.decode(
                    "",
                    (ErrorKeySource.nextInt() xor 0x62c8).toShort(),
                    (ErrorKeySource.nextInt() xor 0x1624).toShort()
                ) + this + ""
            }
        }
    }
    // The cast returns the same list retyped rather than a copy.
    @Suppress("UNCHECKED_CAST")
    return this as List<T>
}

// An existing view is unwrapped first so that wrappers are not nested.
@Suppress("UNCHECKED_CAST")
public fun <K, V, R> Map<out K, V>.mapValues(
    transform: (V) -> R,
): Map<K, R> =
    if (this is MapView<*, *>)
        (dispatch(337756) as Map<out K, V>).mapValues(transform)
    else
        MapWrapper(
            this,
            transform
        )
