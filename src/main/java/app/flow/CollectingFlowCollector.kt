/*
 * Gathers values emitted by a flow into a collection the caller supplies, and offers a companion
 * switch of unrelated collection helpers. Both emit and dispatch pass through dispatchAdd, which
 * adds the first argument to items only when the index's remainder against a divisor derived from
 * SeedState matches its single case; any other index returns null and adds nothing. The
 * companion's dispatchSwitch picks a helper the same way and casts its vararg arguments by
 * position, so callers must pass them in the expected order and types or a ClassCastException
 * follows.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class CollectingFlowCollector<T : Any>(val items: MutableCollection<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        dispatchAdd(36822, value)
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = dispatchAdd(i, *os)

    // The operation is chosen by the remainder of the index against a seed-derived divisor
    private fun dispatchAdd(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        1056 -> { val o = os[0]; items.add(o as T); Unit }
        else -> null
    }

    companion object {
        fun dispatchSwitch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
            2 -> {
                val fs = os[0] as FloatArray
                val map = os[1] as MutableMap<Any?, Any?>
                // Keys come from function and values from function1; when two elements map to the
                // same key, the later element's value wins.
                val function = os[2] as (Float) -> Any?
                val function1 = os[3] as (Float) -> Any?
                for (f in fs) map[function.invoke(f)] = function1.invoke(f)
                map
            }
            3 -> {
                val iterable = os[0] as Iterable<*>
                val function = os[1] as (Any?) -> Sequence<*>
                val arrayList = ArrayList<Any?>()
                // Each element's sequence is flattened into one list, kept in iteration order.
                for (element in iterable) arrayList.addAll(function.invoke(element))
                arrayList
            }
            4 -> {
                val longValue = os[0] as Long
                val byteValue = os[1] as Byte
                // The byte is widened to Long; the progression is empty when byteValue is greater
                // than longValue.
                longValue downTo byteValue
            }
            5 -> {
                val ls = os[0] as ULongArray
                val comparator = os[1] as Comparator<ULong>
                run {
                    // An empty array throws rather than yielding null.
                    if (ls.isEmpty()) throw NoSuchElementException()
                    var min = ls[0]
                    for (idx in 1..ls.lastIndex) {
                        val e = ls[idx]
                        // Only a strictly smaller element replaces min, so on ties the earliest
                        // one is kept.
                        if (comparator.compare(min, e) > 0) min = e
                    }
                    min
                }
            }
            6 -> {
                val ls = os[0] as LongArray
                val intValue = os[1] as Int
                val intValue2 = os[2] as Int
                // Sorts the range in descending order
                run { ls.sort(intValue, intValue2); ls.reverse(intValue, intValue2) }
                null
            }
            7 -> {
                val sequence = os[0] as Sequence<*>
                val collection = os[1] as MutableCollection<Any>
                // Null elements are skipped.
                for (element in sequence) if (element != null) collection.add(element)
                collection
            }
            8 -> {
                val ints = os[0] as IntArray
                val function = os[1] as (Int) -> Boolean
                // Last element matching the predicate, or null
                var result: Int? = null
                // Scanning backward means the first match found is the array's last match; an
                // empty array yields null.
                for (i1 in ints.size - 1 downTo 0) {
                    val element = ints[i1]
                    if (function.invoke(element)) {
                        result = element
                        break
                    }
                }
                result
            }
            else -> null
        }
    }
}
