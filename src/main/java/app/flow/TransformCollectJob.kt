package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TransformCollectJob(
    private val flowHolder: TransformFlow<Any?>,
    private val outputCollector: FlowCollector<Any?>
) {

    suspend fun CoroutineScope.collectFlow() {
        val job = Ref.ObjectRef<Any?>()

        // Upstream values go to a collector that is given the shared reference, this scope and the output collector.
        flowHolder.flow.collect(LatestFlowCollector(job, this, flowHolder, outputCollector))
    }
}
