@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow3<T>(
    @JvmField val transform: suspend FlowCollector<T>.() -> Unit,
    @JvmField val source: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The transform runs on a checked collector bound to the caller's context; the source is collected afterwards.
        val safeFlowCollector = kotlinx.coroutines.flow.internal.SafeCollector(collector, coroutineContext)
        try {
            transform(safeFlowCollector)
        } finally {
            safeFlowCollector.releaseIntercepted()
        }
        source.collect(collector)
    }
}
