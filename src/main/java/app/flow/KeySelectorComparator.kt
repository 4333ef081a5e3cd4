/*
 * Orders values by a selected key and routes numbered helper operations through two entry points.
 * Each entry point reduces its op code modulo 0x3a11b7a xor DispatchKey.value() and branches on
 * the remainder, returning null when no branch matches. The instance entry point reaches only the
 * key comparison.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.flow

import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.unwrapImpl

class KeySelectorComparator(val keySelector: (Any?) -> Any?) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Keys must be Comparable or null; compareValues puts a null key before any non-null one,
        // and a key that is not Comparable fails the cast.
        return compareValues(
            keySelector(o1) as Comparable<Any?>?,
            keySelector(o2) as Comparable<Any?>?
        )
    }

    // Selects the instance operation by its code.
    fun dispatch(op: Int, vararg args: Any?): Any? = when (op % (0x3a11b7a xor DispatchKey.value())) {
        860 -> compare(args[0], args[1])
        else -> null
    }

    companion object DispatcherRegistry {
        // Selects the static helper operation by its code.
        @JvmStatic
        fun runOperation(op: Int, vararg args: Any?): Any? {
            return when (op % (0x3a11b7a xor DispatchKey.value())) {
                // Scans the DoubleArray from its end, so the last element that matches the
                // predicate wins; if nothing matches, a NoSuchElementException is thrown.
                2 -> {
                    val arr = args[0] as DoubleArray
                    val predicate = args[1] as (Double) -> Boolean
                    for (i in arr.indices.reversed()) {
                        val element = arr[i]
                        if (predicate(element)) {
                            return element
                        }
                    }
                    throw NoSuchElementException(
                        StringDecoder.decode("", (MessageKey.value() xor 0xffffc9a6.toInt()).toShort())
                    )
                }
                // Elements are truncated to Long before summing, so [1.9, 2] averages (1 + 2) / 2
                // = 1.5; an empty iterable gives NaN.
                3 -> {
                    val iterable = args[0] as Iterable<*>
                    var sum = 0.0
                    var count = 0
                    for (element in iterable) {
                        sum += (element as Number).toLong().toDouble()
                        count++
                        if (count < 0) throwCountOverflow()
                    }
                    val average = if (count == 0) Double.NaN else sum / count
                    average
                }
                // A later pair with an existing key replaces that key's value but keeps the key's
                // first insertion position in the LinkedHashMap.
                4 -> {
                    val fArray = args[0] as Sequence<*>
                    val transform = args[1] as (Any?) -> Pair<Any?, Any?>
                    val elements = LinkedHashMap<Any?, Any?>()

                    for (element in fArray) {
                        val pair = transform(element)
                        elements.put(pair.first, pair.second)
                    }

                    elements
                }
                5 -> {
                    val fArray = args[0] as FloatArray
                    val transform = args[1] as (Float) -> Pair<Any?, Any?>
                    // Determine the proper capacity for a map to avoid resizing.
                    val initialCapacity = mapCapacity(fArray.size).coerceAtLeast(16)

                    val elements = LinkedHashMap<Any?, Any?>(initialCapacity)

                    for (element in fArray) {
                        val pair = transform(element)
                        elements.put(pair.first, pair.second)
                    }
                    elements
                }
                6 -> {
                    val a = args[0] as Double
                    val b = args[1] as Double

                    // If either operand is NaN the comparison is false and a is returned, so (1.0,
                    // NaN) yields 1.0.
                    if (a > b) b else a
                }
                7 -> {
                    // Reinterprets the shorts as unsigned, so a last element of -1 reads as
                    // 65535u; an empty array gives null.
                    val uArray = (args[0] as ShortArray).asUShortArray()
                    if (uArray.isEmpty()) null else uArray[uArray.size - 1]
                }
                8 -> {
                    // Matches when other is non-null and equals exception, with both unwrapped
                    // first when RECOVER_STACK_TRACES is set; a null other never matches.
                    val exception = args[0] as Throwable?
                    val other = args[1] as Throwable?
                    other != null &&
                        (if (RECOVER_STACK_TRACES) unwrapImpl(other) else other) ==
                        (if (RECOVER_STACK_TRACES) unwrapImpl(exception) else exception)
                }
                else -> null
            }
        }
    }
}
