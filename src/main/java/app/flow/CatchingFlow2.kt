package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow2<T>(
    @JvmField val source: Flow<T>,
    @JvmField val transform: suspend (value: T) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val filter = FilterCollector(transform as suspend (Any?) -> Boolean, collector as FlowCollector<Any?>)
        try {
            source.collect(filter)
        } catch (e: FlowAbortException) {
            // Collection ends early through this exception; the check is done against the collector used here
            if (e.collector !== filter) throw e
        }
    }
}
