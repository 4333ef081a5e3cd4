package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (CombinedFlow): the block of combine that emits the transform of the
// latest values (the transform is a suspend (Array) -> R, seen as a Function2 with its continuation).
class CollectingBlock(
    private val transform: Function2<*, *, *>,
    private val completion: Continuation<*>?
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit((transform as suspend (Array<Any?>) -> Any?)(values))
    }
}
