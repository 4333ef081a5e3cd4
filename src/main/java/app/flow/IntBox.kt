package app.flow

// Written from its callers (ArrayOps6, which makes one for a capacity, and DelegatingList, its entry
// set): a mutable map being built, in insertion order, that answers its entry set's numbered calls:
// 3 checks that it can still be changed (it always can), 4 whether it holds all the given entries,
// 5 whether it holds one entry, 6 an iterator over its entries, 8 removes one entry.
class IntBox(initialCapacity: Int) : AbstractMutableMap<Any?, Any?>() {
    private val backing = LinkedHashMap<Any?, Any?>(initialCapacity)

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = backing.entries

    override fun put(key: Any?, value: Any?): Any? = backing.put(key, value)

    operator fun invoke(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.seed())) {
        3 -> null
        4 -> (args[0] as Collection<*>).all { it is Map.Entry<*, *> && holds(it) }
        5 -> holds(args[0] as Map.Entry<*, *>)
        6 -> backing.entries.iterator()
        8 -> {
            val entry = args[0] as Map.Entry<*, *>
            if (holds(entry)) {
                backing.remove(entry.key)
                true
            } else {
                false
            }
        }
        else -> null
    }

    private fun holds(entry: Map.Entry<*, *>): Boolean =
        backing.containsKey(entry.key) && backing[entry.key] == entry.value
}
