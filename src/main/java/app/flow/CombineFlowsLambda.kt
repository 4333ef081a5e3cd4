/*
 * Turns a combine over several flows into a suspend function of a collector. It passes the
 * collector, the flows, a factory for the value array and the user transform to combineInternal.
 */
package app.flow

import app.flow.CombineInternals.combineInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlowsLambda<T, R>(
    private val flows: Array<out Flow<T>>,
    private val transform: suspend FlowCollector<R>.(Array<T>) -> R,
) : suspend (FlowCollector<R>) -> Unit {

    /**
     * The casts bridge the untyped collector and array back to R and Array<T> for the transform.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<R>) {
        // T is not reified here, so the slot array is created untyped.
        combineInternal(collector as FlowCollector<Any?>, flows, { arrayOfNulls<Any?>(flows.size) }, { c, v -> (c as FlowCollector<R>).transform(v as Array<T>) })
    }
}
