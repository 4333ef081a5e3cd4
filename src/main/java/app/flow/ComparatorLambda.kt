/*
 * Compares a selector's result for an item against one fixed comparable value.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class ComparatorLambda(
    val selector: (Any?) -> Any?,
    val value: Comparable<*>?
) : Lambda<Int>(1), (Any?) -> Int {

    override fun invoke(p1: Any?): Int {
        return compareValues(selector(p1) as Comparable<*>?, value)
    }

}
