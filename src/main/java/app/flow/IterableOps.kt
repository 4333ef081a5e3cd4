package app.flow

// Iterable helpers.
object IterableOps {
    // A new mutable set of the iterable's elements, in iteration order.
    @JvmStatic
    fun toMutableSet(iterable: Iterable<Any?>): MutableSet<Any?> =
        if (iterable is Collection<*>) LinkedHashSet<Any?>(iterable as Collection<Any?>)
        else iterable.toCollection(LinkedHashSet<Any?>())
}
