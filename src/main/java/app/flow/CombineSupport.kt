package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (CombineFlowsFunction): code 3978 hands the collector, flows, array factory
// and transform to CombineInternals.combineInternal under the caller's continuation.
object CombineSupport {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatchStatic(i: Int, vararg os: Any?): Any? =
        suspend {
            CombineInternals.combineInternal(
                os[0] as FlowCollector<Any?>,
                os[1] as Array<out Flow<*>>,
                os[2] as () -> Array<Any?>?,
                os[3] as suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
            )
        }.startCoroutineUninterceptedOrReturn(os[4] as Continuation<Unit>)
}
