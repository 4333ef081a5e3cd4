package app.flow

// Written from its caller (IntRangeIterator's flat-map helper): the function that gives a sequence's iterator.
object SourceMode {
    @JvmField
    val DEFAULT: (Any?) -> Any? = { (it as Sequence<*>).iterator() }
}
