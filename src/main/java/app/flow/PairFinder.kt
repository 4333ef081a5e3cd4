package app.flow

// The first (or last) of several strings found in a char sequence, with its index; list and map helpers.
object PairFinder {
    @JvmStatic
    fun findPairs(input: CharSequence, strings: Collection<String>, start: Int, ignoreCase: Boolean, last: Boolean): Pair<Int, String>? =
        if (last) input.findLastAnyOf(strings, start, ignoreCase) else input.findAnyOf(strings, start, ignoreCase)

    @JvmStatic
    fun find(input: CharSequence, strings: Collection<String>, start: Int, ignoreCase: Boolean, last: Boolean): Pair<Int, String>? =
        findPairs(input, strings, start, ignoreCase, last)

    @JvmStatic
    fun toList(values: LongArray): MutableList<Long> = values.toMutableList()

    @JvmStatic
    fun <K, V> putPairs(map: MutableMap<K, V>, pairs: Sequence<Any>) {
        for (pair in pairs) {
            @Suppress("UNCHECKED_CAST")
            pair as Pair<K, V>
            map[pair.first] = pair.second
        }
    }
}
