/*
 * Builds a Flow that collects its upstream `flow` through a `TransformCollector` wrapping the
 * downstream collector together with `transform`. `collect` reaches that path only through the
 * seed-reduced key in `invoke`; if the key matches no branch, `collect` returns without collecting
 * upstream. The companion's `dispatchUtility` chooses between an int search, number parsing, an
 * in-place shuffle and adjacent character pairs in the same way.
 */
package app.flow

import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow4(val flow: Flow<Any?>, val transform: suspend (Any?) -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Collection suspends here until the upstream flow completes, provided key 48538 reduces
        // to the 850 branch.
        invoke(48538, collector)
    }

    companion object {
        // The key is reduced by the runtime seed before it selects a branch.
        fun dispatchUtility(i: Int, vararg args: Any?): Any? {
            val seed = SeedState.getSeed()
            val key = i % (0x3A11B7A xor seed)
            when (key) {
                // Index of the first matching value, or -1.
                2 -> {
                    val a = args[0] as IntArray
                    val b = args[1] as Int
                    var foundIdx = -1;
                    // The scan stops at the first hit, so [5, 7, 7] with 7 gives 1, and an empty
                    // array gives -1.
                    for (idx in a.indices) { if (b == a[idx]) { foundIdx = idx; break } }
                    return foundIdx
                }
                // Parses a double when the text has a valid number format, else null.
                3 -> {
                    val a = args[0] as String
                    return a.let {
                        try {
                            // "1.5" parses to 1.5, while "abc" fails the check and returns null.
                            if (it.toDoubleOrNull() != null) {
                                it.toDouble()
                            } else {
                                null
                            }
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }
                }
                // Shuffles the array in place.
                4 -> {
                    val a = args[0] as BooleanArray
                    val b = args[1] as Random
                    // Each step, going down from the last index, swaps the element with a random
                    // index in 0..index, because `nextInt` excludes its bound; arrays of size 0 or
                    // 1 stay as they are, and the branch returns null.
                    var index = a.lastIndex
                    while (index > 0) {
                        val swapIndex = b.nextInt(1 + index)
                        val element = a[index]
                        a[index] = a[swapIndex]
                        a[swapIndex] = element
                        index--
                    }
                }
                // Pairs of each character with the next one.
                5 -> {
                    val a = args[0] as CharSequence
                    // There is one pair fewer than there are characters: "abc" gives (a,b) and
                    // (b,c), and text of length 0 or 1 gives an empty list.
                    val size = a.length - 1
                    if (size < 1) {
                        return emptyList<Pair<Char, Char>>()
                    }
                    val result = ArrayList<Pair<Char, Char>>(size)
                    var index = 0
                    while (index < size) {
                        val first = a[index]
                        index++
                        val second = a[index]
                        result.add(first to second)
                    }
                    return result
                }
            }
            return null
        }
    }

    // The key is reduced by the runtime seed before it selects a branch.
    suspend fun invoke(i: Int, vararg args: Any?): Any? {
        val seed = SeedState.getSeed()
        val key = i % (0x3A11B7A xor seed)
        when (key) {
            850 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = args[0] as FlowCollector<Any?>
                // Every value emitted upstream goes to the wrapping collector, which has both the
                // downstream collector and `transform`.
                flow.collect(TransformCollector(collector, transform))
                return Unit
            }
        }
        return null
    }
}
