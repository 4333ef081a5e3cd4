@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import java.util.RandomAccess

// A movable window view over a random-access list: the elements [start, start + length) of list.
class WindowBuffer(@JvmField val list: List<*>) : AbstractList<Any?>(), RandomAccess {
    @JvmField
    var start: Int = 0

    @JvmField
    var length: Int = 0

    override val size: Int get() = length

    override fun get(index: Int): Any? {
        AbstractList.checkElementIndex(index, length)
        return list[start + index]
    }
}
