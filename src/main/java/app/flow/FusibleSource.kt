package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

// Written from its implementor (DelegatingStateFlow): a flow that fuses with the channel settings of an
// operator applied to it, and answers numbered calls.
interface FusibleSource {
    fun call(id: Int, vararg args: Any?): Any?

    fun fuse(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<*>
}
