@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched

// Written from its caller (CollectScopeLambda, zip's collection of the first flow): for each value it
// takes the next value of the second flow's channel in the collector's own context and emits the
// transform of both; a closed channel ends the collection, aborting it for [downstream].
class ScopedCollector(
    private val context: CoroutineContext,
    private val countOrElement: Any,
    private val second: ReceiveChannel<*>,
    private val downstream: FlowCollector<Any?>,
    private val transform: Function3<Any?, Any?, *, Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        withContextUndispatched(context, Unit, countOrElement) {
            val other = second.receiveCatching().getOrElse { throw it ?: AbortFlowException(downstream) }
            downstream.emit((transform as suspend (Any?, Any?) -> Any?)(value, NULL.unbox<Any?>(other)))
        }
    }
}
