package app.flow

// Written from its caller (ProducerFlow2's split by several delimiter chars): the ranges of a text between
// its delimiter chars, from a start index, at most limit of them (0: no limit).
object RangeSequenceDispatcher {
    @JvmStatic
    fun dispatch(id: Int, vararg args: Any?): Any? = when (id % (0x3a11b7a xor SeedBox42.value())) {
        64 -> {
            val text = args[0] as CharSequence
            val delimiters = args[1] as CharArray
            val ignoreCase = args[3] as Boolean
            val limit = args[4] as Int
            val ranges = ArrayList<IntRange>()
            var start = args[2] as Int
            for (index in start until text.length) {
                if (limit != 0 && ranges.size == limit - 1) break
                if (delimiters.any { it.equals(text[index], ignoreCase) }) {
                    ranges.add(start until index)
                    start = index + 1
                }
            }
            ranges.add(start until text.length)
            ranges.asSequence()
        }
        else -> null
    }
}
