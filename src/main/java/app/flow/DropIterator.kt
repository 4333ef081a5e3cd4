/*
 * Yields the elements of a SkippingIterable's items after discarding the first `skip` of them,
 * through the MutableIterator methods and `dispatch`. Each of these passes an integer code to
 * `runIterator`, which picks a branch by the remainder of that code modulo `0x3a11b7a xor
 * SeedState.getSeed()`. The hasNext and next branches each make a nested `runIterator` call before
 * reading `source`. `source` and `remaining` are the state shared by all calls. The companion's
 * `runStatic` selects small array, collection and comparison helpers in the same way.
 */
package app.flow

class DropIterator(
    skippingIterable: SkippingIterable
) : MutableIterator<Any?> {
    @JvmField
    val source = skippingIterable.items.iterator()
    @JvmField
    var remaining = skippingIterable.skip

    override fun hasNext(): Boolean {
        return runIterator(140966) as Boolean
    }

    override fun next(): Any? {
        return runIterator(220783)
    }

    override fun remove() {
        runIterator(205853)
    }

    /**
     * Only `i` selects the work; `os` is ignored.
     */
    fun dispatch(i: Int, vararg os: Any?): Any? {
        return runIterator(i)
    }

    private fun runIterator(i: Int): Any? {
        var o: Any? = null
        // Which case a code reaches depends on the seed at call time; a remainder matching no case
        // returns null.
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            3 -> {
                // Skip the leading elements once, before the first access.
                while (remaining > 0 && (source.hasNext())) {
                    source.next()
                    remaining--
                }
            }
            1876 -> {
                // This nested call comes first so that a caller who calls next without hasNext
                // still skips the leading elements.
                runIterator(35769)
                o = source.hasNext()
            }
            2213 -> {
                runIterator(35769)
                o = source.next()
            }
            3179 -> {
                val seed = SeedState.getSeed()
                // Removal is not supported; the message is built by NameDecoder from the seed.
                throw UnsupportedOperationException(
                    NameDecoder.decode(
                        "",
                        ((seed or 0x6cb1) and (seed.inv() or 27825.inv())).toShort()
                    )
                )
            }
        }
        return o
    }

    companion object {
        @JvmStatic
        fun runStatic(i: Int, vararg os: Any?): Any? {
            var o: Any? = null
            when (i % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    o = os[0] as BooleanArray
                    // Returns the first element, or null for an empty array.
                    o = if (o.size == 0) {
                        null
                    } else {
                        o[0]
                    }
                }
                4 -> {
                    o = os[0] as CharArray
                    val values = os[1] as Function1<Char, Boolean>
                    val listOf = ArrayList<Char>()
                    val listOf1 = ArrayList<Char>()
                    val length =
                        o.size
                    var i2 = 0
                    while (i2 < length) {
                        val k = o[i2]
                        if (values.invoke(k)) {
                            listOf.add(k)
                        } else {
                            listOf1.add(k)
                        }
                        // Equals `i2 + 1`, since `(a and b) + (a or b) = a + b`; for example, 2
                        // gives 0 + 3 = 3.
                        i2 = (i2 and 1) + (i2 or 1)
                    }
                    // The first list holds the chars the predicate accepts and the second the
                    // rest, each in input order.
                    o = Pair(listOf, listOf1)
                }
                5 -> {
                    o = os[0]
                    val obj = os[1]
                    val comparator = os[2] as Comparator<Any?>
                    // Keeps the first argument unless the comparator ranks it above the second, so
                    // ties return the first.
                    if (comparator.compare(o, obj) > 0) {
                        o = obj
                    }
                }
                6 -> {
                    val map = os[0] as MutableMap<Any, Any>
                    val iterable = os[1] as Iterable<Pair<Any, Any>>
                    val `length` = iterable.iterator()
                    while (`length`.hasNext()) {
                        val pair = `length`.next() as Pair<Any, Any>
                        // A later pair with an existing key overwrites the earlier value.
                        map[pair.first] = pair.second
                    }
                }
                7 -> {
                    val sArr = os[0] as ShortArray
                    val destArr = os[1] as ShortArray
                    val destOffset = os[2] as Int
                    val startIndex = os[3] as Int
                    val endIndex = os[4] as Int
                    // Copies `endIndex - startIndex` elements; for example, start 2 and end 5 copy
                    // three shorts into `destArr` from `destOffset` on.
                    System.arraycopy(sArr, startIndex, destArr, destOffset, endIndex - startIndex)
                    o = destArr
                }
                8 -> {
                    val iArr = os[0] as IntArray
                    val list =
                        java.util.ArrayList<Int>(iArr.size)
                    val result =
                        list
                    o = list
                    val i3 = iArr.size
                    var index = 0
                    while (index < i3) {
                        val i5 = iArr[index]
                        val valueOf = Integer.valueOf(i5)
                        // Inserting at `index` appends, because the list size always equals
                        // `index` here.
                        result
                            .add(index, valueOf)
                        index = (index and 1) + (index or 1)
                    }
                }
                9 -> {
                    val charSequence = os[0] as CharSequence
                    val collection = os[1] as Collection<String>
                    val index2 = os[2] as Int
                    val z = os[3] as Boolean
                    // The final argument is always false, and PairFinder's result is returned
                    // unchanged.
                    o = PairFinder.findPairs(
                        charSequence,
                        collection,
                        index2,
                        z,
                        false
                    )
                }
            }
            return o
        }
    }
}
