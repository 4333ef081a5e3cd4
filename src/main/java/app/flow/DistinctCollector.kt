package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (DistinctFlow): passes a value on unless its key is equivalent to the
// previous value's key (the previous key starts as Sentinel.UNSET).
class DistinctCollector<T>(
    private val flow: DistinctFlow<T>,
    private val previous: Ref.ObjectRef<Any?>,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val key = flow.keySelector(value)
        val last = previous.element
        if (last === Sentinel.UNSET || !flow.onDuplicate(last, key)) {
            previous.element = key
            collector.emit(value)
        }
    }
}
