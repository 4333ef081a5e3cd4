/*
 * Orders comparables by their own compareTo, and its reversed form is ReverseOrder.
 */
package app.flow

import java.util.Comparator

object NaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
