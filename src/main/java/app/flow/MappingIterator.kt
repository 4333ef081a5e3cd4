/*
 * Adapts a TransformingSequence to an Iterator: it pulls elements from the iterator of the
 * sequence and runs each one through the transformer. The companion's dispatchStatic selects one
 * of several standalone array and sequence routines by a numeric id. The instance dispatch uses
 * the same id rule to reach hasNext or next, or to throw. Both reduce the id with a value read at
 * runtime, so which id reaches which branch cannot be read from the code. Any unmatched id returns
 * null.
 */
package app.flow

import java.util.NoSuchElementException

class MappingIterator<T, R>(@JvmField val mapping: TransformingSequence) : Iterator<R> {
    @JvmField
    val iterator = mapping.sequence.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    /**
     * Erasure leaves the cast to R unchecked, so a wrong R fails only where the caller uses the
     * value.
     */
    override fun next(): R = mapping.transformer(iterator.next()) as R

    companion object {

        @JvmStatic
        fun dispatchStatic(id: Int, vararg args: Any?): Any? {
            // The operation is chosen by the id modulo a key known only at runtime
            when (id % (0x3a11b7a xor RuntimeKey.value())) {
                // Finds the LongArray element with the greatest selector value. It returns null on
                // an empty array, and the first element wins on ties.
                2 -> {
                    val receiver = args[0] as LongArray
                    val selector = args[1] as Function1<Long, Comparable<Any>>
                    if (receiver.isEmpty()) return null
                    var maxElem = receiver[0]
                    if (receiver.lastIndex == 0) return maxElem
                    var maxValue = selector(maxElem) as Comparable<Any>
                    var i = 1
                    while (i <= receiver.lastIndex) {
                        val e = receiver[i++]
                        val v = selector(e) as Comparable<Any>
                        if (maxValue < v) {
                            maxElem = e
                            maxValue = v
                        }
                    }
                    return maxElem as Long
                }

                3 -> {
                    val floats = args[0] as FloatArray
                    // The set keeps insertion order, so [1f, 2f, 1f] gives [1.0, 2.0].
                    return ((floats.toMutableSet())).toList()
                }

                4 -> {
                    val sequence = args[0] as Sequence<Double>
                    val iterator = sequence.iterator()
                    if (!iterator.hasNext()) return null
                    var minElem = iterator.next()
                    while (iterator.hasNext()) {
                        val e = iterator.next()
                        // Math.min passes NaN through and ranks -0.0 below 0.0, so [3.0, NaN, 1.0]
                        // gives NaN.
                        minElem = Math.min(minElem, e)
                    }
                    return minElem as Double
                }

                5 -> {
                    val iterable = args[0] as Iterable<Any?>
                    val selector = args[1] as Function1<Any?, Comparable<Any>>
                    val iterator = iterable.iterator()
                    // Here empty input throws, where the top-level minByOrNull returns null.
                    if (!iterator.hasNext()) throw NoSuchElementException()
                    var minElem = iterator.next()
                    if (!iterator.hasNext()) return minElem
                    var minValue = selector(minElem) as Comparable<Any>
                    do {
                        val e = iterator.next()
                        val v = selector(e) as Comparable<Any>
                        if (minValue > v) {
                            minElem = e
                            minValue = v
                        }
                    } while (iterator.hasNext())
                    return minElem
                }

                6 -> {
                    val receiver = args[0] as ShortArray
                    if (receiver.size > 1) {
                        // The unsigned view shares storage, so the sort reorders receiver in place
                        // by unsigned value. [-1, 1] becomes [1, -1], because -1 reads as 65535.
                        val uArray: UShortArray = receiver.asUShortArray()
                        uArray.sort()
                    }
                    return null
                }

                7 -> {
                    val longs = args[0] as LongArray
                    // The sort works on a copy, so the caller's array keeps its order. [3, 1, 2]
                    // gives [3, 2, 1].
                    var copy = longs.copyOf()
                    copy.sort()
                    return copy.reversed()
                }
            }
            return null
        }
    }

    /**
     * Only an id that reduces to 3179 throws. Other ids that match no case return null.
     */
    private fun dispatch(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor RuntimeKey.value())) {
            1876 -> return hasNext() as Boolean
            2213 -> return next()
            3179 -> throw UnsupportedOperationException("")
        }
        return null
    }

    /**
     * Public entry point that passes id and args straight to dispatch.
     */
    fun callDispatch(id: Int, vararg args: Any?): Any? = dispatch(id, *args)
}
