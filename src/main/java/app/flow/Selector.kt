package app.flow

// Written from its callers (StateFlowCollector, CollectIntoScope; JobImpl implements it): a deferred result
// that a value completes (dispatch code 182783, true if it was the first) and a failure fails (invoke).
interface Selector {
    fun dispatch(id: Int, vararg args: Any?): Any?

    operator fun invoke(cause: Throwable): Any?
}
