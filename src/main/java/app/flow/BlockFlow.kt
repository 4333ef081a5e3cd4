/*
 * Wraps a suspending block as a flow whose behaviour is chosen by numeric operation codes, each
 * first reduced modulo a divisor computed from DispatchKey.value(). The instance path runs the
 * block for collection and forwards unknown codes to BaseFlow, while the static path holds array
 * and range helpers and returns null for unknown codes.
 */
package app.flow

import java.util.Arrays
import java.util.NoSuchElementException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

internal class BlockFlow<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit
) : BaseFlow<T>() {

    override fun dispatch(op: Int, vararg args: Any?): Any? = dispatchBlock(op, *args)

    @Suppress("UNCHECKED_CAST")
    private fun dispatchBlock(op: Int, vararg args: Any?): Any? {
        // If the computed divisor is zero, the % throws ArithmeticException; unmatched codes reach
        // super with the reduced value, not the original op.
        val resolved = op % (0x3a11b7a xor DispatchKey.value())
        return when (resolved) {
            1 -> {
                val collector = args[0] as FlowCollector<T>
                val continuation = args[1] as Continuation<Unit>
                // Runs the block with the caller's continuation; passes a suspension through unchanged
                val result = (block as (FlowCollector<T>, Continuation<Unit>) -> Any?).invoke(collector, continuation)
                // A call that finishes without suspending yields Unit.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> super.dispatch(resolved, *args)
        }
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(op: Int, vararg args: Any?): Any? {
            val resolved = op % (0x3a11b7a xor DispatchKey.value())
            return when (resolved) {
                // Last element matching the predicate, or null
                4 -> {
                    val xs = args[0] as BooleanArray
                    val predicate = args[1] as (Boolean) -> Boolean
                    // Scans from the end, so [true, false] with predicate { !it } returns false
                    // from index 1; an empty array or no match gives null.
                    var index = xs.size - 1
                    while (index >= 0) {
                        val value = xs[index]
                        if (predicate(value)) return@dispatchStatic value
                        index -= 1
                    }
                    null
                }
                // Descending progression from a byte down to an int
                5 -> {
                    val from = args[0] as Byte
                    val to = args[1] as Int
                    // With from 5 and to 2 this yields 5, 4, 3, 2; if to exceeds from, the
                    // progression is empty.
                    IntProgression.fromClosedRange(from.toInt(), to, -1)
                }
                // Map of keys and values computed from each element
                6 -> {
                    val xs = args[0] as ShortArray
                    // On duplicate keys, the later element's value replaces the earlier one.
                    val keySelector = args[1] as (Short) -> Any?
                    val valueTransform = args[2] as (Short) -> Any?
                    xs.associateBy(keySelector, valueTransform)
                }
                // Smallest element, comparing bytes as unsigned
                7 -> {
                    val xs = args[0] as ByteArray
                    if (xs.isEmpty()) throw NoSuchElementException()
                    var min = xs[0]
                    var i = 1
                    while (i <= xs.lastIndex) {
                        val value = xs[i]
                        // Masking makes -1 count as 255, so [-1, 3] yields 3.
                        if ((min.toInt() and 0xFF) > (value.toInt() and 0xFF)) {
                            min = value
                        }
                        i += 1
                    }
                    min
                }
                // Sorts a range in descending order
                8 -> {
                    val xs = args[0] as ByteArray
                    val fromIndex = args[1] as Int
                    val toIndex = args[2] as Int
                    // Sorts signed values in [fromIndex, toIndex), then reverses that slice, so
                    // [3, -1, 7] becomes [7, 3, -1]; unlike case 7, this order is signed.
                    Arrays.sort(xs, fromIndex, toIndex)
                    xs.reverse(fromIndex, toIndex)
                    null
                }
                else -> null
            }
        }
    }
}
