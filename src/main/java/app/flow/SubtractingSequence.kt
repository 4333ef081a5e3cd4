/*
 * Lazily yields the source elements that are not found in the excluded iterable. iterator() goes
 * through a modulo-3974 dispatcher, and its remainder-2097 branch materializes the excluded values
 * on every iterator() call. The companion's static dispatcher uses the same selector scheme for
 * unrelated helpers over primitive arrays, object arrays and strings. Each branch casts the
 * positional arguments to what it needs, and an unmatched remainder returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.collections.convertToListIfNotCollection

/**
 * Sequence of the [source] elements that are not contained in [excluded].
 */
class SubtractingSequence(
    @JvmField val excluded: Iterable<Any?>,
    @JvmField val source: Sequence<Any?>
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        // 89525 minus 22 × 3974 (87428) leaves 2097, which selects the iterator branch.
        return dispatch(89525) as Iterator<Any?>
    }

    // The selector is reduced modulo DISPATCH_MODULUS to pick the branch.
    private fun dispatch(flow: Int, vararg args: Any?): Any? {
        val nf = flow % DISPATCH_MODULUS

        when (nf) {
            2097 -> {
                // iterator()
                // if nothing is excluded, iterate the source as is,
                // otherwise skip the source elements found in the excluded set
                val excludeSet = excluded.convertToListIfNotCollection()
                // With nothing to exclude, the source iterator is handed back directly, which
                // skips the per-element membership test.
                if (excludeSet.isEmpty()) {
                    return source.iterator()
                } else {
                    // Membership uses contains on the materialized collection. Every source
                    // occurrence of an excluded value is dropped, and the source is read only as
                    // the returned iterator advances.
                    val filtered = source.filterNot { it in excludeSet }
                    return filtered.iterator()
                }
            }
            else -> return null
        }
    }

    companion object {
        private const val DISPATCH_MODULUS = 3974

        // The selector is reduced modulo DISPATCH_MODULUS to pick the branch.
        @JvmStatic
        fun dispatchStatic(flow: Int, vararg args: Any?): Any? {
            val nf = flow % DISPATCH_MODULUS

            when (nf) {
                2 -> {
                    val thisArray = args[0] as DoubleArray
                    val other = args[1] as Iterable<Any?>
                    val len = thisArray.size

                    // A non-collection iterable has an unknown size, so 10 is used as a capacity
                    // guess, and the smaller size sets the list capacity.
                    val otherSize = if (other is Collection<*>) other.size else 10
                    val maxLen = minOf(len, otherSize)

                    val resultList = ArrayList<Pair<Double, Any?>>(maxLen)
                    var idx = 0
                    val iter = other.iterator()
                    while (iter.hasNext()) {
                        val c = iter.next()
                        // Pairing stops when either side runs out. With 3 doubles and 5 other
                        // elements, the fourth element is read, this check breaks, and 3 pairs
                        // result.
                        if (idx >= len) break
                        val a = thisArray[idx++]
                        resultList.add(a to c)
                    }
                    return resultList
                }

                3 -> {
                    val array = args[0] as ByteArray
                    val selector = args[1] as Function2<Any?, Any?, Any?>

                    // An empty array returns null instead of throwing.
                    if (array.isEmpty()) return null

                    var acc: Byte = array[0]
                    var i = 1
                    while (i <= array.lastIndex) {
                        // This is a left fold: the selector gets the running byte and the next
                        // byte, and its numeric result is truncated back to a byte. With [1, 2, 3]
                        // and addition the result is (1+2)+3 = 6.
                        acc = (selector(acc, array[i]) as Number).toByte()
                        i++
                    }
                    return acc
                }

                4 -> {
                    val s = args[0] as ShortArray
                    var acc: Any? = args[1]
                    val operation = args[2] as Function3<Int, Any?, Short, Any?>

                    val iter = s.withIndex().iterator()
                    while (iter.hasNext()) {
                        val (ix, value) = iter.next()
                        // The fold starts from the initial value and passes each index with its
                        // element, in order from 0. An empty array returns the initial value.
                        acc = operation(ix, acc, value)
                    }
                    return acc
                }

                5 -> {
                    val src = args[0] as kotlin.Array<Any?>
                    // collect the elements into a new TreeSet
                    val destination = java.util.TreeSet<Any?>()
                    // ArgChecker.mapTo receives the array and a fresh TreeSet, and its result is
                    // cast back to TreeSet.
                    return ArgChecker.mapTo(278187, src, destination) as java.util.TreeSet<Any?>
                }

                6 -> {
                    // string trimStart-like
                    val str = args[0] as String
                    val predicate = args[1] as Function1<Char, Boolean>

                    val len = str.length
                    var index = 0
                    while (index < len) {
                        val ch = str[index]
                        // Scanning stops at the first character the predicate rejects, and the
                        // string from that point on is returned. So "  ab" with isWhitespace gives
                        // "ab", and an all-matching string gives "".
                        if (!predicate(ch)) break
                        index++
                    }
                    return str.subSequence(index, str.length).toString()
                }

                else -> return null
            }
        }
    }
}
