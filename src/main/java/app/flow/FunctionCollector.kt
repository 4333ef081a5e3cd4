package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** A collector that hands each value to its suspending action (FlowHelper's collect, UpstreamContinuation). */
class FunctionCollector(@JvmField val action: (Any?, Any?) -> Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (action as suspend (Any?) -> Any?)(value)
    }
}
