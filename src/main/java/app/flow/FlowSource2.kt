/*
 * Wraps an IntArray as a cold Flow<Int> and exposes array, string and collection helpers through
 * integer selectors. Each dispatcher reduces its selector modulo a divisor built from
 * ConstantsE.key() before the when picks a branch, and unmatched selectors yield null. The
 * instance dispatcher reaches only collect, while the companion's static dispatcher holds
 * stateless helpers that take all their inputs from the args array.
 */
package app.flow

import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSource2(@JvmField val values: IntArray) : Flow<Int>, DispatchBase {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits in array order and reads values again on every collection, so changes to the array
        // show up in later collections.
        for (v in values) collector.emit(v)
    }

    // Selector 850 runs collect with an explicit continuation.
    @Suppress("UNCHECKED_CAST")
    private fun dispatch(
        selector: Int,
        vararg args: Any?,
    ): Any? = when (selector % (0x3a11b7a xor ConstantsE.key())) {
        850 -> {
            // The suspend member reference is cast to a plain three-argument function so the
            // continuation can be passed by hand; the call may return a suspension marker instead
            // of Unit.
            val collectFn = FlowSource2::collect as Function3<FlowSource2, FlowCollector<Int>, Continuation<Unit>, Any?>
            collectFn(this, args[0] as FlowCollector<Int>, args[1] as Continuation<Unit>)
        }

        else -> null
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(
            selector: Int,
            vararg args: Any?,
        ): Any? = when (selector % (0x3a11b7a xor ConstantsE.key())) {
            2 -> {
                val c = args[0] as CharArray
                val fn = args[1] as Function3<Int, Char, Char, Char>
                // The last char is the starting accumulator, so an empty array throws; for
                // ['a','b'] fn runs once as fn(0, 'a', 'b').
                c.reduceRightIndexed { i, ch, acc ->
                    fn(
                        i,
                        ch,
                        acc
                    )
                }
            }

            3 -> {
                val ks = args[0] as LongArray
                val vs = args[1] as Iterable<Any?>
                // Pairs stop at the shorter input, so 3 keys zipped with 2 values give 2 pairs.
                ks.zip(vs)
            }

            4 -> {
                val s = args[0] as CharSequence
                val initial = args[1]
                val operation = args[2] as Function2<Char, Any?, Any?>
                // Visits chars from last to first as operation(char, acc); an empty sequence
                // returns initial unchanged.
                s.foldRight(initial, operation)
            }

            5 -> {
                val ideas = args[0] as IntArray
                // The TreeSet sorts and drops duplicates, so [3, 1, 3] becomes [1, 3].
                ideas.toCollection(TreeSet<Int>())
            }

            6 -> {
                val sequence = args[0] as CharSequence
                sequence.trimEnd()
            }

            7 -> {
                val list = args[0] as MutableCollection<Any?>
                val elements = args[1] as Array<out Any?>
                val isEmpty = elements.isEmpty()
                // A non-empty elements array is turned into a set first, so each membership check
                // in retainAll is a hash lookup.
                if (isEmpty) {
                    // Retaining nothing empties the collection; it changed if it held anything.
                    val changed = list.isNotEmpty()
                    list.clear()
                    changed
                } else list.retainAll(elements.toSet())
            }

            8 -> {
                val array = args[0] as ShortArray
                val initial = args[1]
                val operation = args[2] as Function3<Int, Short, Any?, Any?>
                // Runs operation(index, element, acc) from the last index down; an empty array
                // returns initial.
                array.foldRightIndexed(initial, operation)
            }

            else -> null
        }
    }

    /**
     * Interface entry point that sends every selector to the private dispatcher.
     */
    override fun νǗ(
        selector: Int,
        vararg args: Any?,
    ): Any? = dispatch(selector, *args)
}
