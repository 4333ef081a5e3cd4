/*
 * Counts, as a flow collector, how many emitted values pass a suspend predicate, and writes the
 * running total into a caller-supplied Ref.IntRef that the caller can read after collection
 * finishes. A companion helper chooses one of several small array, map, string and comparator
 * operations. It does so by reducing an integer selector modulo 3974 and casting the positional
 * arguments to the types that branch expects. Remainders outside 2 to 8 give null.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Counts the emitted values for which [transform] returns true.
 */
class CountingCollector(
    @JvmField val transform: suspend (Any?) -> Boolean,
    @JvmField val counter: Ref.IntRef
) : FlowCollector<Any?> {

    /**
     * Each emitted value runs the predicate once, and only a true result bumps the shared counter.
     */
    override suspend fun emit(value: Any?) {
        if (transform(value)) {
            val prev = counter.element
            counter.element = prev + 1
        }
    }

    companion object {
        private const val DISPATCH_MODULUS = 3974

        // The selector is reduced modulo DISPATCH_MODULUS to pick the branch.
        @JvmStatic
        fun reduceHelper(flow: Int, vararg args: Any?): Any? {
            // For example, a selector of 3978 leaves 4 and takes the array-copy branch. A negative
            // selector leaves a remainder of zero or below, so it falls to the null default.
            val nf = flow % DISPATCH_MODULUS

            when (nf) {
                2 -> {
                    // true when no element matches the predicate
                    val arr = args[0] as BooleanArray
                    // Returns false at the first element the predicate accepts. An empty array
                    // skips the loop and yields true.
                    val pred = args[1] as Function1<Boolean, Boolean>
                    for (i in arr.indices) {
                        if (pred(arr[i])) return false
                    }
                    return true
                }

                3 -> {
                    val arr = args[0] as BooleanArray
                    return when {
                        // An empty array throws NoSuchElementException instead of indexing past
                        // the end.
                        arr.isEmpty() -> throw NoSuchElementException(
                            StringCipher.decode(
                                "",
                                (CipherKey.current() xor 0x13b2).toShort(),
                                (CipherKey.current() xor 0x24de).toShort()
                            )
                        )
                        else -> arr[0]
                    }
                }

                4 -> {
                    // (LongArray, LongArray, Int, Int, Int)
                    val from = args[0] as LongArray
                    val into = args[1] as LongArray
                    val start = args[2] as Int
                    val startIndex = args[3] as Int
                    val endIndex = args[4] as Int
                    // Copies endIndex - startIndex elements from from[startIndex] into
                    // into[start], so startIndex 1, endIndex 4 and start 0 copy from[1..3] to
                    // into[0..2]. The target array itself is returned.
                    System.arraycopy(from, startIndex, into, start, endIndex - startIndex)
                    return into
                }

                5 -> {
                    // (Map<K,V> keys..., Sequence<Entry<K,V>> data) style
                    val map = args[0] as Map<*, *>
                    val orig = args[1] as Sequence<*>
                    // The input map is copied into an insertion-ordered map, and
                    // PairFinder.putPairs then works on that copy.
                    val mutable = LinkedHashMap<Any?, Any?>(map)
                    @Suppress("UNCHECKED_CAST")
                    PairFinder.putPairs(mutable as MutableMap<Any, Any>, orig as Sequence<Any>)
                    // toMap returns a read-only map built from the filled copy.
                    return mutable.toMap()
                }

                6 -> {
                    // copy DoubleArray to MutableList
                    val src = args[0] as DoubleArray
                    // The list is presized to the array length and keeps the array's order.
                    val list = ArrayList<Double>(src.size)
                    for (value in src) {
                        list.add(value)
                    }
                    return list
                }

                7 -> {
                    // StringsKt.endsWith(seq, char, ignoreCase)
                    val seq = args[0] as CharSequence
                    val suffixChar = args[1] as Char
                    val ignoreCase = args[2] as Boolean
                    // Only the last character is compared, with the ignoreCase flag passed
                    // through. An empty sequence returns false before any indexing.
                    return if (seq.isEmpty()) false else ArgDispatcher.charsEqual(111279, seq[seq.length - 1], suffixChar, ignoreCase) as Boolean
                }

                8 -> {
                    // largest of the initial value and the array elements by comparator
                    var maxElem: Any? = args[0]
                    @Suppress("UNCHECKED_CAST")
                    val arr = args[1] as Array<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val comparator = args[2] as Comparator<Any?>
                    for (e in arr) {
                        // An element replaces the maximum only when it is strictly greater, so on
                        // ties the earlier value stays. An empty array returns the initial value.
                        if (comparator.compare(maxElem, e) < 0) maxElem = e
                    }
                    return maxElem
                }

                else -> return null
            }
        }
    }
}
