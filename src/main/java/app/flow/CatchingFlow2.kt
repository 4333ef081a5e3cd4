package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow2<T>(
    @JvmField val source: Flow<T>,
    @JvmField val transform: suspend (value: T) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val filter = FilterCollector(transform, collector)
        try {
            source.collect(filter)
        } catch (e: CollectorMismatchException) {
            // Collection ends early through this exception; the check is done against the collector used here
            SleepLoopThread.checkCollector(e, filter)
        }
    }
}
