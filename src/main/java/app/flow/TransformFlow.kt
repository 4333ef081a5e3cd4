package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (LatestFlowCollector): the transform-latest flow's transform, which the collector
// runs on each new value after cancelling the run for the previous one.
class TransformFlow<T>(@JvmField val transform: suspend FlowCollector<T>.(T) -> Unit)
