@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

object FlowCombineHelper {
    // Collects the flows together into the collector: each new value hands the latest values of all
    // of them to the transform (kotlinx's combine), on the caller's continuation.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun combine(id: Int, vararg args: Any?): Any? =
        when (id % (0x3a11b7a xor SeedState.getSeed())) {
            4 -> {
                val collector = args[0] as FlowCollector<Any?>
                val flows = args[1] as Array<Flow<Any?>>
                val arrayFactory = args[2] as () -> Array<Any?>?
                val transform = args[3] as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                val continuation = args[4] as Continuation<Unit>
                val block: suspend () -> Unit = { collector.combineInternal(flows, arrayFactory, transform) }
                block.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }
}
