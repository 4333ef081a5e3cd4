/*
 * Groups array and collection helpers behind integer-selected dispatch methods. The instance
 * dispatch forwards to a private helper that computes a grown capacity. The static
 * dispatchAggregate holds the counting, maximum-finding and sorted-copy routines. Each branch
 * reads its inputs from the vararg array by position and casts them, so callers must pass
 * arguments in the order and types that branch expects. A selector that matches no branch yields
 * null.
 */
package app.flow

public class CollectionUtils2 {
    // The selector is reduced modulo a runtime key to pick the branch.
    private fun dispatchHelper(selector: Int, vararg args: Any?): Any? {
        when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
            1 -> {
                val oldCapacity = args[0] as Int
                val minCapacity = args[1] as Int
                // Grows by half the old size, so an old capacity of 10 gives 15; if the caller
                // needs 20, the next line raises the result to 20.
                var newCapacity = oldCapacity + (oldCapacity shr 1)
                if (newCapacity - minCapacity < 0) newCapacity = minCapacity
                // Results above 2147483639 are cut back to 2147483639, unless the requested
                // minimum itself exceeds it, in which case Int.MAX_VALUE is returned.
                if (newCapacity - 2147483639 > 0) newCapacity = if (minCapacity > 2147483639) 2147483647 else 2147483639
                return newCapacity
            }

        }
        return null
    }

    public fun dispatch(selector: Int, vararg args: Any?): Any? {
        return dispatchHelper(selector, *args);
    }

    companion object {
        @JvmField
        public var defaultValue: Double = 0.0

        // The selector is reduced modulo a runtime key to pick the branch.
        @JvmStatic
        fun dispatchAggregate(seed: Int, vararg args: Any?): Any? {
            when (seed % (0x3a11b7a xor ConstantsA.getSeed())) {
                5 -> {
                    val array = args[0] as BooleanArray
                    val predicate = args[1] as (Boolean) -> Boolean

                    var count = 0
                    // Counts the elements for which the predicate is true; an empty array gives 0.
                    for (element in array) if (predicate(element)) count++
                    return count
                }

                6 -> {
                    val array = args[0] as CharArray
                    val selector = args[1] as (Char) -> Comparable<Any?>

                    if (array.size == 0) return null
                    var maxElem = array[0]
                    // The loop below visits indices 1 through this returned value, and a result of
                    // 0 returns the first element without calling the selector.
                    var maxValue = ArrayDispatch.dispatch(210626, array) as Int
                    if (maxValue == 0) return maxElem
                    var maxKey = selector(maxElem)
                    for (i in 1..maxValue) {
                        val e = array[i]
                        val k = selector(e)
                        // Only a strictly greater key replaces the current maximum, so on ties the
                        // earliest element wins.
                        if (maxKey < k) {
                            maxElem = e
                            maxKey = k
                        }
                    }
                    return maxElem
                }

                7 -> {
                    val sequence = args[0] as Sequence<Any?>
                    val selector = args[1] as Comparator<Any?>

                    val iterator = sequence.iterator()
                    if (!iterator.hasNext()) throw NoSuchElementException()
                    var max: Any? = iterator.next()
                    while (iterator.hasNext()) {
                        val e = iterator.next()
                        if (selector.compare(max, e) < 0) max = e
                    }
                    return max
                }

                8 -> {
                    val array = args[0] as CharArray

                    // Sorts a copy, so the caller's array keeps its order; the returned list is a
                    // view over that sorted copy.
                    val collection = array.copyOf()
                    collection.sort()
                    val asList = collection.asList()
                    return asList
                }

                9 -> {
                    val iterable = args[0] as Iterable<Any?>

                    val iterator = iterable.iterator()
                    if (!iterator.hasNext()) throw NoSuchElementException()
                    var max = iterator.next() as Comparable<Any?>
                    while (iterator.hasNext()) {
                        val e = iterator.next() as Comparable<Any?>
                        // Uses natural ordering, so every element must be Comparable or the cast
                        // throws; ties keep the first element, and an empty iterable throws
                        // NoSuchElementException.
                        if (max.compareTo(e) < 0) max = e
                    }
                    return max
                }

            }
            return null
        }
    }
}
