package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Written from its callers (LatestFlowCollector, TransformCollectJob): a transform-latest flow, its upstream
// flow and the transform that the collector runs on each new value after cancelling the run for the previous one.
class TransformFlow<T>(@JvmField val flow: Flow<T>, @JvmField val transform: suspend FlowCollector<T>.(T) -> Unit)
