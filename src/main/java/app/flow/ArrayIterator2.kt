/*
 * Adapts an IntBox into a MutableIterator on top of SparseIntIterator and groups array and
 * collection helpers behind numeric operation codes. Each dispatcher reduces its op code modulo a
 * value combined from a constant and ConstantsA.getSeed(), and the remainder selects a branch.
 * Instance calls to next() and dispatch() both go through dispatchIterator.
 */
package app.flow

class ArrayIterator2(source: IntBox) : SparseIntIterator(source), MutableIterator<Any?> {
    companion object {
        @JvmStatic
        fun dispatchStatic(op: Int, vararg args: Any?): Any? = when (op % (0x3a11b7a xor ConstantsA.getSeed())) {
            3 -> {
                val array = args[0] as Array<*>
                val separator = args[1] as CharSequence
                val prefix = args[2] as CharSequence
                val postfix = args[3] as CharSequence
                val limit = args[4] as Int
                val truncated = args[5] as CharSequence
                val transform = args[6] as Function1<Any?, CharSequence>?
                val stringBuilder = StringBuilder()
                // Standard joinTo: a negative limit prints every element, otherwise the truncated
                // text follows once more than limit elements exist.
                val dispatchStatic = array.joinTo(stringBuilder, separator, prefix, postfix, limit, truncated, transform)
                val sb3 = dispatchStatic
                sb3.toString()
            }

            4 -> {
                val ints = args[0] as IntArray
                // An empty array yields the shared empty sequence instead of wrapping it.
                if (ints.isEmpty()) {
                    emptySequence<Any>()
                } else {
                    IntArraySequence(ints)
                }
            }

            5 -> {
                val shorts = args[0] as ShortArray
                // Gives -1 for an empty array.
                shorts.lastIndex
            }

            6 -> {
                val iterable = args[0] as Iterable<*>
                val map = args[1] as MutableMap<Any?, Any?>
                val keySelector = args[2] as Function1<Any?, Any?>
                val valueSelector = args[3] as Function1<Any?, Any?>
                // A repeated key keeps the value of the item seen last.
                for (item in iterable) map[keySelector(item)] = valueSelector(item)
                map
            }

            7 -> {
                val longs = args[0] as LongArray
                val indices = args[1] as Iterable<*>
                // Non-collection iterables have no known size, so capacity defaults to 10; only an
                // empty Collection takes the emptyList shortcut.
                val collectionSizeOrDefault = (indices as? Collection<*>)?.size ?: 10
                if (collectionSizeOrDefault == 0) {
                    emptyList<Any>()
                } else {
                    val list = ArrayList<Any>(collectionSizeOrDefault)
                    for (x in indices as Iterable<Number>) {
                        list.add(longs[x.toInt()])
                    }
                    list
                }
            }

            else -> null
        }
    }

    private fun dispatchIterator(op: Int, vararg args: Any?): Any? {
        val code = op % (0x3a11b7a xor ConstantsA.getSeed())
        return when (code) {
            2213 -> {
                // Fails before moving the cursor, so index and lastReturned stay unchanged on
                // exhaustion.
                if (this@ArrayIterator2.index >= this@ArrayIterator2.source.size)
                    throw NoSuchElementException()
                // Records the current position before advancing, e.g. index 0 sets lastReturned to
                // 0 and index to 1.
                this@ArrayIterator2.lastReturned = this@ArrayIterator2.index++
                val value = this@ArrayIterator2.source.values.elementAt(this@ArrayIterator2.lastReturned)
                dispatch(178831)
                value
            }

            else -> super<SparseIntIterator>.dispatch(code, *args)
        }
    }

    override fun next(): Any? = dispatchIterator(22083)
    override fun dispatch(op: Int, vararg args: Any?): Any? = dispatchIterator(op, *args)
}
