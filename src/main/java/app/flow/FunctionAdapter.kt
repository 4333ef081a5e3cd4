package app.flow

// Written from its callers (CollectionOps2, ListFilterHelper): orders values by the comparable
// that the selector gives for each.
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(@JvmField val selector: (Any?) -> Any?) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues(selector(a) as Comparable<Any?>?, selector(b) as Comparable<Any?>?)
}
