package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

// Written from its caller (CommandStarter's command flow, with the continuation slot of a compiled suspend
// lambda): once a subscriber counts, it emits START, as kotlinx's lazily started sharing does.
class CommandFlowBlock(
    private val subscriptionCount: StateFlow<*>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<SharingCommand>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>) {
        subscriptionCount?.first { (it as Int) > 0 }
        collector.emit(SharingCommand.START)
    }
}
