/*
 * Folds flow emissions into a shared reference: while it holds PendingMarker.EMPTY, emit stores
 * the value directly, and later values are merged through the suspend combiner. A companion object
 * adds a constant flag check and an operation-code dispatcher over array, sequence and iterable
 * helpers.
 */
package app.flow

import java.util.Comparator
import kotlin.UShort
import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.FlowCollector

// Folds each emitted value into the accumulator; the first value is stored as is
class AccumulatingCollector(
    val accumulator: Ref.ObjectRef<Any?>,
    val combiner: suspend (Any?, Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val acc = accumulator.element
        // The caller must set the reference to the marker before collecting. Summing 1, 2, 3 then
        // gives 1, 3, 6.
        accumulator.element = if (acc === PendingMarker.EMPTY) value else combiner(acc, value)
    }

        companion object {
            // Always reports false, whatever the flag
            @JvmStatic
            fun isFlagSet(flag: Int): Boolean = false

            // Runs the array operation selected by the operation code
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun dispatchArrayOp(operation: Int, vararg args: Any?): Any? =
                when (operation % (0x3a11b7a xor DispatchKeys.getSeed())) {
                    // Unmatched remainders return null, and wrong argument types throw
                    // ClassCastException. An empty sequence sums to 0f.
                    9 -> (args[0] as Sequence<Number>).fold(0f) { acc, value -> acc + value.toFloat() }
                    // Throws NoSuchElementException on an empty array.
                    5 -> (args[0] as FloatArray).maxWith(args[1] as Comparator<Float>)
                    6 -> (args[0] as Array<UShort>).toUShortArray()
                    4 -> (args[0] as BooleanArray).let { array ->
                        val selector = args[1] as (Boolean) -> Number
                        array.sumOf { arg: Boolean -> selector(arg).toDouble() }
                    }
                    2 -> (args[0] as DoubleArray).dropWhile(
                        args[1] as Function1<Double, Boolean>
                    )
                    8 -> (args[0] as Iterable<Any?>).let { items ->
                        val fn = args[2] as Function3<Int, Any?, Any?, Any?>
                        // The result begins with args[1], then one entry per item, so two items
                        // yield three results.
                        items.runningFoldIndexed(args[1], fn)
                    }
                    else -> null
                }
        }
    }
