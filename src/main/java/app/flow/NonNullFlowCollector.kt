/*
 * Adapts a FlowCollector<Any> to accept nullable values, passing each non-null value to
 * downstream.emit and dropping nulls. The instance dispatch lets non-suspending callers run emit
 * by passing a value and their own Continuation; the result is the emission's result or
 * COROUTINE_SUSPENDED, after which that continuation is resumed later. The companion's
 * runOperation is independent of any collector and offers static helpers on maps and primitive
 * arrays, chosen by the remainder of opId against a seed-derived divisor.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-null values to the downstream collector.
class NonNullFlowCollector(
    @JvmField val downstream: FlowCollector<Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Nulls are dropped without reaching downstream, so downstream only ever sees non-null
        // values.
        if (value != null) {
            downstream.emit(value)
        }
    }

    // Runs the instance operation selected by opId.
    fun dispatch(opId: Int, vararg args: Any?): Any? {
        when (opId % (0x3a11b7a xor ConstantsA.getSeed())) {
            1056 -> {
                val value = args[0]
                val continuation = args[1] as Continuation<Unit>
                // Emits on the caller's continuation; the result may be COROUTINE_SUSPENDED.
                return suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
        return null
    }

    companion object {
        // Runs the static operation selected by opId.
        @JvmStatic
        fun runOperation(opId: Int, vararg args: Any?): Any? {
            when (opId % (0x3a11b7a xor ConstantsA.getSeed())) {
                2 -> {
                    val input = args[0] as Map<*, *>
                    // associate keeps the input's iteration order and, since map keys are unique,
                    // never has to resolve a key collision; the mapper receives the whole entry,
                    // not just its value.
                    val mapper = args[1] as (Map.Entry<*, *>) -> Any?
                    return input.entries.associate { it.key to mapper(it) }
                }
                4 -> {
                    val source = args[0] as CharArray
                    // Sizes 0 and 1 get dedicated read-only lists; larger arrays are copied into a
                    // new mutable list, so later changes to the array don't show in the result.
                    return when (source.size) {
                        0 -> emptyList<Char>()
                        1 -> listOf(source[0])
                        else -> source.toMutableList()
                    }
                }
                6 -> {
                    val collection = args[0] as DoubleArray
                    val predicate = args[1] as (Double) -> Boolean
                    // Returns the first match in array order; e.g. [1.0, 2.5, 4.0] with {it > 2}
                    // yields 2.5 and never tests 4.0.
                    for (item in collection) {
                        if (predicate(item)) return item
                    }
                    val pattern = ConstantsB.value()
                    // (p or 29833) and (p.inv() or 29833.inv()) equals p xor 29833, truncated to a
                    // Short before it is passed to rotateString.
                    throw NoSuchElementException(IterableArgumentChecker.rotateString("", (pattern or 29833 and (pattern.inv() or 29833.inv())).toShort()))
                }
                7 -> {
                    val array = args[0] as FloatArray
                    val value = args[1] as Float
                    val fromIndex = args[2] as Int
                    val toIndex = args[3] as Int
                    // The range runs fromIndex inclusive to toIndex exclusive and must be sorted;
                    // a miss returns -(insertion point) - 1, e.g. [1f, 3f, 5f] searching 4f over
                    // 0..3 gives -3.
                    return java.util.Arrays.binarySearch(array, fromIndex, toIndex, value)
                }
                8 -> {
                    val values = args[0] as FloatArray
                    return values.size == 0
                }
            }
            return null
        }
    }
}
