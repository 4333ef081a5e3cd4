package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlowsLambda<T, R>(
    private val flows: Array<out Flow<T>>,
    private val transform: suspend FlowCollector<R>.(Array<T>) -> R,
) : suspend (FlowCollector<R>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<R>) {
        // T is not reified here, so the slot array is created untyped.
        combineInternal(collector, flows, { arrayOfNulls<Any?>(flows.size) as Array<T?> }, { transform(it) })
    }
}
