package app.flow

/**
 * Deferred action that hands the flow's scope and the action to its owner.
 */
class CollectorAction(
    @JvmField
    val owner: CollectorOwner,
    @JvmField
    val flow: FlowBuilder,
    @JvmField
    val action: (Any?, Any?) -> Any?
) : () -> Unit {
    override fun invoke() {
        owner.dispatch(75464, flow.scope, action)
    }
}
