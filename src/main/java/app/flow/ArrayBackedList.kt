package app.flow

// Written from its iterator (ArrayListIterator): a mutable list held in a slice of an array (from offset,
// length elements) that grows its array as elements are added.
internal class ArrayBackedList(
    @JvmField var array: Array<Any?>,
    @JvmField var offset: Int,
    @JvmField var length: Int
) : AbstractMutableList<Any?>() {
    constructor() : this(arrayOfNulls(10), 0, 0)

    override val size: Int get() = length

    override fun get(index: Int): Any? {
        if (index !in 0 until length) throw IndexOutOfBoundsException()
        return array[offset + index]
    }

    override fun set(index: Int, element: Any?): Any? {
        val old = get(index)
        array[offset + index] = element
        return old
    }

    override fun add(index: Int, element: Any?) {
        if (index !in 0..length) throw IndexOutOfBoundsException()
        if (offset + length == array.size) array = array.copyOf(array.size * 2 + 1)
        System.arraycopy(array, offset + index, array, offset + index + 1, length - index)
        array[offset + index] = element
        length++
        modCount++
    }

    override fun removeAt(index: Int): Any? {
        val old = get(index)
        System.arraycopy(array, offset + index + 1, array, offset + index, length - index - 1)
        array[offset + --length] = null
        modCount++
        return old
    }

    override fun iterator(): MutableIterator<Any?> = ArrayListIterator(this, 0)

    override fun listIterator(index: Int): MutableListIterator<Any?> = ArrayListIterator(this, index)
}
