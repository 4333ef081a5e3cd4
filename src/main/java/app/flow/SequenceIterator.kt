package app.flow

// Written from its caller (TransformedSequence): the iterator of a flattening sequence; each element of the
// source, transformed, gives an inner iterator through the sequence's third function, whose items it hands on.
class SequenceIterator(val owner: TransformedSequence) : Iterator<Any?> {
    val iterator = owner.sequence.iterator()
    var itemIterator: Iterator<Any?>? = null

    override fun hasNext(): Boolean = ensureItemIterator()

    override fun next(): Any? {
        if (!ensureItemIterator()) throw NoSuchElementException()
        return itemIterator!!.next()
    }

    @Suppress("UNCHECKED_CAST")
    private fun ensureItemIterator(): Boolean {
        while (itemIterator?.hasNext() != true) {
            if (!iterator.hasNext()) return false
            itemIterator = owner.keySelector(owner.transform(iterator.next())) as Iterator<Any?>
        }
        return true
    }
}
