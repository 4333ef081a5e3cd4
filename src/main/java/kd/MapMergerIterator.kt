package kd

// Walks MapMerger's ranges: from its start index, each range runs to the next match that nextSearch finds
// (the match's index and length; it gets the search index and the current range's start), up to limit ranges, the last running to the input's end.
class MapMergerIterator(@JvmField val source: MapMerger) : Iterator<Pair<Int, Int>> {
    private var state = -1
    private var currentStart = source.startIndex.coerceIn(0, source.input.length)
    private var searchIndex = currentStart
    private var nextItem: Pair<Int, Int>? = null
    private var counter = 0

    private fun calcNext() {
        if (searchIndex < 0) {
            state = 0
            nextItem = null
            return
        }
        if ((source.limit > 0 && ++counter >= source.limit) || searchIndex > source.input.length) {
            nextItem = Pair(currentStart, source.input.length - 1)
            searchIndex = -1
        } else {
            val match = source.nextSearch(searchIndex, currentStart)
            if (match == null) {
                nextItem = Pair(currentStart, source.input.length - 1)
                searchIndex = -1
            } else {
                val (index, length) = match
                nextItem = Pair(currentStart, index - 1)
                currentStart = index + length
                searchIndex = currentStart + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun next(): Pair<Int, Int> {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem!!
        nextItem = null
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }
}
