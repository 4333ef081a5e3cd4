package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Written from its subclass (BufferedFlow) and its callers (CollectSuspendLambda,
// FlowCollectContinuation): a flow over an upstream flow with channel settings, whose collect
// hands to dispatch code 250369 (collect, as CollectSuspendLambda calls it).
abstract class FlowSource(
    @JvmField val flow: Flow<*>,
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { dispatch(250369, collector, it) }
    }

    open fun dispatch(i: Int, vararg os: Any?): Any? = null
}
