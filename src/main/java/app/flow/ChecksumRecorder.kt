package app.flow

// Written from its callers: the store that JsonHolder3 holds, and (CollectionUtils) the in-place sort of an
// array with a comparator.
open class ChecksumRecorder {
    companion object {
        @JvmStatic
        fun <T> sortWith(array: Array<T>, comparator: Comparator<in T>) = array.sortWith(comparator)
    }
}
