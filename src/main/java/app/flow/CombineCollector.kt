/*
 * Adapts a three-argument transform to the array form: it forwards the collector plus the array's
 * first two elements.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class CombineCollector(
    private val transform: suspend (FlowCollector<Any?>, Any?, Any?) -> Unit,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        array: Array<Any?>,
    ) {
        transform(collector, array[0], array[1])
    }
}
