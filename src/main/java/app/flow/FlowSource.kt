package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Written from its subclass (BufferedFlow) and its callers (CollectSuspendLambda,
// FlowCollectContinuation): a channel flow over an upstream flow, as the served channel operators are. At the
// pass-through capacity (-3) its collect hands to dispatch code 250369 (collect, as CollectSuspendLambda calls it);
// any other capacity collects through a channel of that capacity and overflow, which the upstream's collect fills.
// A copy with other channel settings is dispatch code 3 (create), the upstream itself code 4.
@OptIn(InternalCoroutinesApi::class)
abstract class FlowSource(
    @JvmField val flow: Flow<*>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<Any?>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (capacity != -3) return super.collect(collector)
        suspendCoroutineUninterceptedOrReturn<Unit> { dispatch(250369, collector, it) }
    }

    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { dispatch(250369, SendingCollector(scope), it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<Any?> =
        dispatch(3, context, capacity, onBufferOverflow) as ChannelFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun dropChannelOperators(): Flow<Any?>? = dispatch(4) as Flow<Any?>?

    open fun dispatch(i: Int, vararg os: Any?): Any? = null
}
