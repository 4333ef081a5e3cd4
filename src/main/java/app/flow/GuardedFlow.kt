/*
 * Wraps an upstream flow and, once it completes, runs a fallback block on the same downstream
 * collector only if a shared boolean flag, which starts true and is handed to the upstream
 * wrapping collector, is still true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.internal.SafeCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Passes the upstream [flow] through and runs [function2] on the collector
 * when the upstream flow emitted nothing.
 */
class GuardedFlow<T>(
    private val flow: Flow<T>,
    private val function2: suspend FlowCollector<T>.() -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val isEmpty = Ref.BooleanRef()
        isEmpty.element = true
        flow.collect(ResetFlagCollector(isEmpty, collector as FlowCollector<Any?>))

        if (isEmpty.element) {
            // The fallback emits through a SafeCollector bound to the current coroutine context,
            // and it is released in finally even if the block throws.
            val safeFlowCollector = SafeCollector(collector, coroutineContext)
            try {
                function2(safeFlowCollector)
            } finally {
                safeFlowCollector.releaseIntercepted()
            }
        }
    }
}
