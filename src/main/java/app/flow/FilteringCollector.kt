package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** Hands downstream only the values that the suspending predicate accepts (the filter operator). */
class FilteringCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val predicate: (Any?, Any?) -> Any?,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if ((predicate as suspend (Any?) -> Any?)(value) as Boolean) {
            downstream.emit(value)
        }
    }
}
