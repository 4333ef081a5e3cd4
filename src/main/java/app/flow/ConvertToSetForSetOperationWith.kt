package app.flow

// Stand-in for the stdlib's former internal helper: the elements to remove in a set operation, as a
// collection with cheap lookups where converting is worth it.
internal fun <T> Iterable<T>.convertToSetForSetOperationWith(source: Iterable<T>): Collection<T> =
    when (this) {
        is Set -> this
        is Collection ->
            when {
                source is Collection && source.size < 2 -> this
                else -> if (this.size > 2 && this is ArrayList) toHashSet() else this
            }
        else -> toHashSet()
    }
