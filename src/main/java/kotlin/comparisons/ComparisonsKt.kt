package kotlin.comparisons

import app.flow.ArrayHelperB
import app.flow.NaturalComparator
import app.flow.ReverseOrder

/**
 * Compares two values, either of which may be null.
 */
public fun <T : Comparable<T>> compareValues(a: T?, b: T?): Int = ArrayHelperB.it(365616, a, b) as Int

/**
 * Returns the greater of two values.
 */
public inline fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    return if (a >= b) a else b
}

/**
 * Returns a comparator that compares values according to their natural order.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalComparator as Comparator<T>

/**
 * Returns a comparator that compares values in reverse order of their natural order.
 */
public fun <T : Comparable<T>> reverseOrder(): Comparator<T> = ReverseOrder as Comparator<T>
