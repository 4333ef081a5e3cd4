package app.flow

// Written from its subclass (ArrayIterator2, which hands out the values): an iterator over the slots
// of an IntBox map, in order. [index] is the next slot, [lastReturned] the slot handed out last (-1
// when there is none); code 1 of its dispatch would move [index] past unused slots (an IntBox has
// none), and removing drops the last slot's entry from the map.
open class SparseIntIterator(@JvmField val source: IntBox) {
    @JvmField
    var index = 0

    @JvmField
    var lastReturned = -1

    open fun hasNext(): Boolean = index < source.size

    open fun remove() {
        check(lastReturned != -1)
        source.remove(source.keys.elementAt(lastReturned))
        index = lastReturned
        lastReturned = -1
    }

    open fun dispatch(op: Int, vararg args: Any?): Any? = when (op % (0x3a11b7a xor SeedState.getSeed())) {
        1 -> null
        else -> null
    }
}
