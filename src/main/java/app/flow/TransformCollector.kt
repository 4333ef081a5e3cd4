/*
 * Wraps a flow collector so each emitted value goes to a suspending side effect and is then
 * forwarded unchanged downstream. A companion helper picks one of several collection routines from
 * an index and casts its vararg arguments to the types that routine needs.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Unit
) : FlowCollector<Any?> {

    /**
     * If transform throws, the exception propagates and the value is never emitted downstream.
     */
    override suspend fun emit(value: Any?) {
        // Intermediate observer sees the value
        transform(value)
        // Forward unchanged downstream
        downstream.emit(value)
    }

    companion object {

        // Collection helpers selected by index
        fun dispatch(i: Int, vararg o: Any?): Any? {
            // The branch is the remainder of i by a modulus derived from DispatchSeed; a negative
            // i gives a negative remainder, and any remainder without a case returns null.
            return when (i % (0x3A11B7A xor DispatchSeed.value())) {
                2 -> {
                    // Pairs of consecutive elements
                    val this_ = o[0] as Iterable<Any?>
                    val iterator = this_.iterator()
                    if (!iterator.hasNext()) {
                        emptyList<Pair<Any?, Any?>>()
                    } else {
                        // For [1, 2, 3] this builds [(1, 2), (2, 3)], and a single element gives
                        // an empty list.
                        val result = ArrayList<Pair<Any?, Any?>>()
                        var current = iterator.next()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            result.add(current to next)
                            current = next
                        }
                        result
                    }
                }
                3 -> {
                    val this_ = o[0] as ByteArray
                    val destination = o[1] as MutableCollection<Any?>
                    val predicate = o[2] as (Byte) -> Boolean
                    for (element in this_) if (predicate(element)) destination.add(element)
                    // The caller's collection is filled in place and returned.
                    destination
                }
                4 -> {
                    val v1 = o[0] as CharArray
                    val comparator = o[1] as Comparator<Char>
                    if (v1.isEmpty()) throw NoSuchElementException()
                    var min = v1[0]
                    for (i in 1 until v1.size) {
                        val e = v1[i]
                        // Only a strictly smaller element replaces min, so among equal chars the
                        // first one wins.
                        if (comparator.compare(min, e) > 0) min = e
                    }
                    min
                }
                5 -> {
                    val this_ = o[0] as BooleanArray
                    val destination = o[1] as MutableCollection<Any?>
                    for (element in this_) destination.add(element)
                    destination
                }
                6 -> {
                    val this_ = o[0] as Map<Any?, Any?>
                    val predicate = o[1] as (Map.Entry<Any?, Any?>) -> Boolean
                    // A LinkedHashMap keeps the matching entries in the source map's iteration
                    // order.
                    val destination = LinkedHashMap<Any?, Any?>()
                    for (element in this_) if (predicate(element)) destination.put(element.key, element.value)
                    destination
                }
                8 -> {
                    // Builds a closed range from v1 to v2 through an unchecked cast to
                    // Comparable<Any>.
                    val v1 = o[0] as Comparable<*>
                    val v2 = o[1] as Comparable<*>
                    (v1 as Comparable<Any>).rangeTo(v2 as Comparable<Any>)
                }
                else -> null
            }
        }

    }

}
