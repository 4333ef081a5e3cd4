package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// Block of the unsafe combine: calls the suspend transform (compiled form, the continuation last) with the
// latest values and emits its result.
@Suppress("UNCHECKED_CAST")
class CombineTransform(
    val completion: Continuation<*>?,
    val transform: Function<*>,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            when (values.size) {
                2 -> (transform as Function3<Any?, Any?, Any?, Any?>)(values[0], values[1], continuation)
                3 -> (transform as Function4<Any?, Any?, Any?, Any?, Any?>)(values[0], values[1], values[2], continuation)
                4 -> (transform as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(values[0], values[1], values[2], values[3], continuation)
                else -> (transform as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)(values[0], values[1], values[2], values[3], values[4], continuation)
            }
        }
        collector.emit(result)
    }
}
