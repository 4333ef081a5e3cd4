/*
 * Implements a two-way mutable list iterator over ArrayBackedList that reads elements from the
 * list's backing array at offset plus index, and routes integer ids to static or instance
 * operations. The cursor sits between the element previous() would return and the one next() would
 * return. lastReturned holds the index of the element last yielded, or -1 after remove or add, so
 * set and remove must follow a next or previous call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.collections.mapCapacity

/**
 * The iterator class of [ArrayBackedList]
 */
@Suppress("NOTHING_TO_INLINE", "ASSIGNED_BUT_NEVER_READ_VALUE", "PropertyName", "USELESS_CAST")
internal class ArrayListIterator(@JvmField val list: ArrayBackedList, cursor: Int) : MutableListIterator<Any?> {
    /**
     * Index that next() reads; previous() reads cursor - 1.
     */
    @JvmField
    var cursor: Int
    /**
     * -1 means no element may be removed or set.
     */
    @JvmField
    var lastReturned: Int = -1

    companion object {
        // Routes an operation id to the matching static helper.
        @JvmStatic
        fun dispatchStatic(id: Int, vararg params: Any?): Any? {
            // The id is reduced modulo a divisor computed from DispatchKey on each call, so only
            // the remainder picks a case; unmatched remainders give null.
            return when (id % (0x3a11b7a xor DispatchKey.value())) {
                2 -> {
                    val bytes = params[0] as ByteArray
                    // True only for an empty array.
                    bytes.size == 0
                }
                3 -> {
                    val map = params[0] as Map<*, *>
                    val key = params[1]
                    MapDefaults.dispatch(174862, map, key)
                }
                4 -> {
                    val longs = params[0] as LongArray
                    // Presizing with mapCapacity lets the set hold every long without rehashing;
                    // duplicates collapse.
                    ArrayCollections.toCollection(longs, HashSet<Long>(mapCapacity(longs.size))) as HashSet<*>
                }
                5 -> {
                    val flags = params[0] as BooleanArray
                    @Suppress("UNCHECKED_CAST")
                    val collection = params[1] as MutableCollection<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val predicate = params[2] as Function1<Any?, Any?>
                    // Each flag the predicate accepts is appended, and the same collection is
                    // returned; a non-Boolean predicate result fails the cast.
                    for (flag in flags) {
                        if (predicate(flag) as Boolean) {
                            collection.add(flag)
                        }
                    }
                    collection
                }
                else -> null
            }
        }

        // Bitwise majority of the three values.
        @JvmStatic
        fun majority(a: Int, b: Int, c: Int): Int = (a and b) or (a and c) or (b and c)

        @JvmStatic
        fun checksum(bytes: ByteArray): Int {
            val keyBytes = KeyBytes.bytes()
            val mask = ByteWidener.widen(keyBytes[SaltKey.value() xor 0xe66661b3.toInt()])
            // Sign-extended bytes at 5, 7, 8, 9 and one key-selected index are XORed, so the array
            // needs at least ten bytes.
            val folded = bytes[5].toInt() xor bytes[MaskKey.value() xor 0x370ffabf].toInt() xor
                bytes[7].toInt() xor bytes[8].toInt() xor bytes[9].toInt()
            return mask and folded
        }
    }

    init {
        this.cursor = cursor
    }

    override fun hasNext(): Boolean = this.cursor < list.length

    override fun hasPrevious(): Boolean = this.cursor > 0

    override fun next(): Any? {
        if (this.cursor >= list.length) {
            throw NoSuchElementException()
        }
        // With cursor 2 this reads index 2 and leaves cursor at 3.
        this.lastReturned = this.cursor++
        return list.array[list.offset + this.lastReturned]
    }

    override fun nextIndex(): Int = this.cursor

    override fun previous(): Any? {
        if (this.cursor <= 0) {
            throw NoSuchElementException()
        }
        // With cursor 3 this reads index 2, so a following next() returns the same element.
        this.lastReturned = --this.cursor
        return list.array[list.offset + this.lastReturned]
    }

    override fun previousIndex(): Int = this.cursor - 1

    override fun remove() {
        val lastReturned = this.lastReturned
        if (lastReturned == -1) error(KeyedStrings.decode("", (SaltKey.value() xor 0x474f).toShort(), (SaltKey.value() xor 0x1986).toShort()))
        list.removeAt(lastReturned)
        // Later elements shift left, so the cursor moves to the removed index whether the last
        // call was next or previous.
        this.cursor = this.lastReturned
        this.lastReturned = -1
    }

    override fun set(element: Any?) {
        if (this.lastReturned == -1) error(MaskedStrings.decode("", (DispatchKey.value() xor 0x1429).toShort()))
        list[this.lastReturned] = element
    }

    override fun add(element: Any?) {
        // Inserts before the cursor and steps past it, so next() is unchanged and previous()
        // returns the new element.
        list.add(this.cursor++, element)
        this.lastReturned = -1
    }

    operator fun invoke(id: Int, vararg PARAMS: Any?): Any? = dispatchInstance(id, *PARAMS)

    // Routes an operation id to the matching iterator operation.
    private fun dispatchInstance(id: Int, vararg PARAMS: Any?): Any? {
        return when (id % (0x3a11b7a xor DispatchKey.value())) {
            524 -> { add(PARAMS[0]); null }
            1876 -> hasNext()
            1880 -> hasPrevious()
            2213 -> next()
            2216 -> nextIndex()
            3075 -> previous()
            3076 -> previousIndex()
            3179 -> { remove(); null }
            3321 -> { set(PARAMS[0]); null }
            else -> null
        }
    }
}
