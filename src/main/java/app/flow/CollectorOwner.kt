package app.flow

// Written from its callers (FlowBuilder, CollectorAction): a select clause without a value, which
// registers a select builder and the block to run when it is selected (dispatch code 75464).
interface CollectorOwner {
    fun dispatch(id: Int, vararg args: Any?): Any?
}
