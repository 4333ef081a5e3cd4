/*
 * Wraps flows in DistinctFlow with a key selector and an equivalence check, and provides an
 * emit-then-abort step, all selected by a numbered switch. Cases 2 to 4 fill in the shared default
 * functions and re-enter dispatch with a fixed id.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

object FlowOps {
    @JvmField
    val flowFn: (Any?) -> Any? = IdentityFunction

    @JvmField
    val pairFn: (Any?, Any?) -> Boolean = PairFunctions.INSTANCE

    // Runs the flow operation that the id selects
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatch(id: Int, vararg args: Any?): Any? {
        // Unknown remainders return null.
        return when (id % (0x3a11b7a xor DispatchKey.value())) {
            // emits the value that reaches the limit, then ends the collection with the abort that the collector owns
            1 -> suspend {
                (args[0] as FlowCollector<Any?>).emit(args[1])
                // The exception carries the collector, so the code that catches it can tell its
                // own abort apart from others.
                throw FlowAbortException(args[0] as FlowCollector<*>)
            }.startCoroutineUninterceptedOrReturn(args[2] as Continuation<Unit>)
            2 -> {
                val flow = args[0] as Flow<*>?
                if (flow is StateFlow<*>) flow else dispatch(83459, flow, flowFn, pairFn) as Flow<*>?
            }
            3 -> {
                val flow = args[0] as Flow<*>?
                val areEquivalent = args[1] as (Any?, Any?) -> Boolean
                dispatch(83459, flow, flowFn, areEquivalent) as Flow<*>?
            }
            4 -> dispatch(83459, args[0] as Flow<*>?, args[1] as ((Any?) -> Any?)?, pairFn) as Flow<*>?
            5 -> {
                val flow = args[0] as Flow<Any?>
                val keySelector = args[1] as (Any?) -> Any?
                val areEquivalent = args[2] as (Any?, Any?) -> Boolean
                // The reference checks reuse an existing wrapper with the same functions, so
                // repeated calls do not stack DistinctFlow layers.
                if (flow is DistinctFlow<*> && flow.keySelector === keySelector && flow.onDuplicate === areEquivalent) {
                    flow
                } else {
                    DistinctFlow(flow, keySelector, areEquivalent)
                }
            }
            else -> null
        }
    }
}
