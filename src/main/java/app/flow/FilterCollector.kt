package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    val predicate: suspend (Any?) -> Boolean,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            downstream.emit(value)
        } else {
            // A rejected value ends collection with an exception that carries this collector
            throw FlowAbortException(this)
        }
    }

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return ContinuationWrapper2.isActive()
        }
    }
}
