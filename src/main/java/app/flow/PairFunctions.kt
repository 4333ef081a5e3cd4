package app.flow

// Written from its caller (FlowOps): the default equivalence of distinct flows, plain equality.
class PairFunctions : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new

    companion object {
        @JvmField
        val INSTANCE = PairFunctions()
    }
}
