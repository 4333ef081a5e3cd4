/*
 * Keeps the most recent value received from a channel in the shared ref and, once a closed result
 * arrives, rethrows its failure or emits the held value downstream. It then sets the ref to DONE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL

/**
 * Keeps the latest received value in [ref] and emits it once the channel is closed.
 */
class ChannelCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val collector: FlowCollector<Any?>
) {
    suspend operator fun invoke(result: ChannelResult<Any?>) {
        val isClosed = result.isClosed
        if (!isClosed) {
            ref.element = result.getOrNull()
        }

        if (isClosed) {
            val throwable = result.exceptionOrNull()
            if (throwable != null) throw throwable
            if (ref.element != null) {
                // The NULL marker stands for a received null and is turned back into null before
                // emitting; a ref that is still null emits nothing.
                collector.emit(if (ref.element !== NULL) ref.element else null as Any?)
            }
            ref.element = DONE
        }
    }
}
