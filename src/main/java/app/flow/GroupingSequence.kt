package app.flow

/** The elements of [iterable] whose [predicate] result equals [expected], read through FilterIterator. */
class GroupingSequence(
    @JvmField val iterable: Sequence<Any?>,
    @JvmField val expected: Boolean,
    @JvmField val predicate: (Any?) -> Boolean
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = FilterIterator(this)
}
