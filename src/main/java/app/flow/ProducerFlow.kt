package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

// Written from its subclass (ProducerFlow2): a channel flow whose producer runs the block on its scope
// (dispatch code 2, which collectTo takes) and which makes a copy with other buffer settings (code 3, create).
@OptIn(InternalCoroutinesApi::class)
open class ProducerFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    @Suppress("UNCHECKED_CAST")
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        dispatch(3, context, capacity, onBufferOverflow) as ChannelFlow<T>

    override suspend fun collectTo(scope: ProducerScope<T>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { dispatch(2, scope, it) }
    }

    @Suppress("UNCHECKED_CAST")
    open fun dispatch(id: Int, vararg args: Any?): Any? = when (id % (0x3a11b7a xor SeedBox42.value())) {
        2 -> block.startCoroutineUninterceptedOrReturn(args[0] as ProducerScope<T>, args[1] as Continuation<Unit>)
        3 -> ProducerFlow(block, args[0] as CoroutineContext, args[1] as Int, args[2] as BufferOverflow)
        else -> null
    }
}
