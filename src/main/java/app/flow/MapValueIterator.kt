package app.flow

/** Iterates the values of a map through its entries' iterator. */
class MapValueIterator(private val entries: Iterator<Map.Entry<*, Any?>>) : Iterator<Any?> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): Any? = entries.next().value
}
