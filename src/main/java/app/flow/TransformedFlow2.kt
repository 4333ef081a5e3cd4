/*
 * A Flow that, when collected, runs every upstream value through a three-argument transform into
 * the downstream collector by way of a wrapping collector, plus a companion of array and string
 * helpers. Both entry points choose a branch from an integer id reduced modulo a value built from
 * DispatchKey, so which branch runs depends on that key at runtime. collect goes through
 * dispatchAny to dispatch.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedFlow2(
    private val upstream: Flow<Any?>,
    private val transform: Function3<Any?, Any?, Any?, Any?>,
) : Flow<Any?> {

    // Routes a method id, reduced by the runtime key, to its implementation.
    private suspend fun dispatch(m: Int, vararg a: Any?): Any? {
        // An id whose remainder matches no branch falls through and returns null.
        when (m % (0x3a11b7a xor DispatchKey.value())) {
            850 -> {
                val collector = a[0] as FlowCollector<Any?>
                // Collection suspends until the upstream flow completes; the transform is cast to
                // a suspend function taking the collector and the value.
                upstream.collect(TransformingCollector2(transform as suspend (FlowCollector<Any?>, Any?) -> Unit, collector))
                return Unit
            }
        }
        return null
    }

    companion object {
        /**
         * Only a Collection reports its real size; any other Iterable gets the given default.
         */
        private fun Iterable<*>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

        @JvmStatic
        fun dispatchHelpers(m: Int, vararg a: Any?): Any? {
            when (m % (0x3a11b7a xor DispatchKey.value())) {
                // Folds from the right with the index: for [1,2,3] and (i,x,acc)->x+acc, acc
                // starts at 3, then 2+3=5, then 1+5=6. An empty array returns null.
                2 -> {
                    val array = a[0] as DoubleArray
                    val operation = a[1] as Function3<Any?, Any?, Any?, Any?>
                    val index = array.lastIndex
                    if (index >= 0) {
                        var acc = array[index]
                        var i = index - 1
                        while (i >= 0) {
                            acc = (operation.invoke(i, array[i], acc) as Number).toDouble()
                            i--
                        }
                        return acc
                    }
                    return null
                }
                // Calls the operation with each index and byte in order, then falls through to
                // return null.
                3 -> {
                    val array = a[0] as ByteArray
                    val operation = a[1] as Function2<Any?, Any?, Any?>
                    var index = 0
                    for (item in array) {
                        operation.invoke(index++, item)
                    }
                }
                // For "abca" with pred c=='a' this returns 3; with no match it returns -1.
                4 -> {
                    val line = a[0] as CharSequence
                    val pred = a[1] as Function1<Char, Boolean>
                    var idx = line.length - 1
                    while (idx >= 0) {
                        if (pred(line[idx])) return idx
                        idx--
                    }
                    return -1
                }
                5 -> return Array(size = (a[0] as IntArray).size) { (a[0] as IntArray)[it] }
                6 -> {
                    val array = a[0] as ShortArray
                    val other = a[1] as Iterable<*>
                    val transform = a[2] as Function2<Any?, Any?, Any?>
                    // The minimum only sizes the list; the loop still stops at the shorter input,
                    // so a 2-element array zipped with a 3-element list gives 2 results.
                    val limit = minOf(array.size, other.collectionSizeOrDefault(10))
                    val list = ArrayList<Any?>(limit)
                    var i = 0
                    for (item in other) {
                        if (i >= array.size) break
                        list.add(transform(array[i++], item))
                    }
                    return list
                }
                7 -> {
                    val box = kotlin.jvm.internal.Ref.IntRef(); return box
                }
                // The comparison is unsigned, so for x=-1, y=5, x becomes 4294967295, which is
                // larger, and 5 is returned.
                8 -> {
                    val x = a[0] as Int
                    val y = a[1] as Int
                    val sign = (x.toUInt() > y.toUInt())
                    return if (sign) y else x
                }
            }
            return null
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        dispatchAny(267108, collector)
    }

    suspend fun dispatchAny(m: Int, vararg a: Any?): Any? = dispatch(m, *a)
}
