package app.flow

// Written from its caller (IndexedIterator2): a sequence's elements, each with its index.
class IndexedSequence<T>(val sequence: Sequence<T>) : Sequence<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = IndexedIterator2(this)
}
