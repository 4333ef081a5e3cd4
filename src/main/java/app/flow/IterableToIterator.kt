package app.flow

/** Returns the iterator of the given iterable. */
object IterableToIterator : (Iterable<Any?>) -> Iterator<Any?> {
    override fun invoke(iterable: Iterable<Any?>): Iterator<Any?> = iterable.iterator()
}
