package app.flow

// Written from its caller (FlowHelper, the slot of a shared flow's collector): the shared flow that
// owns the slots. [start] is the index a new collector starts from, [end] the least index that a
// collector still needs; code 151018 of its dispatch frees a collector's index and gives the
// continuations that this lets go on.
abstract class TokenSource {
    abstract val start: Long

    abstract var end: Long

    abstract fun dispatch(code: Int, vararg args: Any?): Any?
}
