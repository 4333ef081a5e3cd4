@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Written from its subclass (BlockFlow): a flow that collects through the served checked collector,
// bound to the caller's context, and hands it with the continuation to dispatch code 1 (its subclass's
// collect case); codes it doesn't handle give null.
abstract class BaseFlow<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { dispatch(3975, safeCollector, it) }
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    open fun dispatch(op: Int, vararg args: Any?): Any? = null
}
