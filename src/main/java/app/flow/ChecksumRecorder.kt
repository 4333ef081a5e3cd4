package app.flow

// Written from its callers: the store that JsonHolder3 holds, that StateRestorer restores from saved data,
// and (CollectionUtils) the in-place sort of an array with a comparator.
open class ChecksumRecorder {
    @Volatile
    var data: String? = null
        private set

    open fun restore(data: String) {
        this.data = data
    }

    companion object {
        @JvmStatic
        fun <T> sortWith(array: Array<T>, comparator: Comparator<in T>) = array.sortWith(comparator)
    }
}
