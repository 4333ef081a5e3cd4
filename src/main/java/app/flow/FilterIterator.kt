/*
 * Filters an owner's iterable lazily, yielding only elements whose predicate result equals
 * owner.expected, and offers a static dispatcher of list, array and character helpers. Every
 * operation goes through a when keyed by an integer code reduced modulo a constant XORed with
 * ConstantsA.getSeed(), so which case a code reaches depends on that seed. The instance keeps a
 * one-element lookahead in state and nextItem: an advance step fills it, hasNext reads it, and
 * next hands it out and resets it. Codes that reduce to no listed case return null.
 */
package app.flow

import java.util.RandomAccess
import kotlin.math.min

class FilterIterator(
    @JvmField val owner: GroupingSequence
) : Iterator<Any?> {

    /**
     * Taken once at construction, so every advance continues the same traversal and each source
     * element is examined at most once.
     */
    @JvmField
    val source: Iterator<Any?> = owner.iterable.iterator()
    // -1: not yet computed, 0: exhausted, 1: nextItem holds a match
    @JvmField
    var state: Int = -1
    /**
     * Meaningful only while state is 1; otherwise it is null.
     */
    @JvmField
    var nextItem: Any? = null

    override fun hasNext(): Boolean = iterate(73408)!! as Boolean

    override fun next(): Any? = iterate(93615)

    /**
     * Passes any code and arguments straight to the private dispatcher.
     */
    fun dispatch(i: Int, vararg os: Any?): Any? = iterate(i, *os)

    // Operations are selected by the code modulo a key supplied at runtime.
    private fun iterate(i: Int, vararg os: Any?): Any? {
        return when (i % (0x3A11B7A xor ConstantsA.getSeed())) {
            1876 -> {
                // Advances only when no lookahead exists, so repeated hasNext calls do not skip
                // elements.
                if (state == -1) iterate(158966)
                state == 1
            }
            2213 -> {
                if (state == -1) iterate(158966)
                when (state) {
                    0 -> throw NoSuchElementException()
                    else -> {
                        val result = nextItem
                        nextItem = null
                        // Clearing nextItem and returning state to -1 makes the next query pull a
                        // fresh element from the source.
                        state = -1
                        result
                    }
                }
            }
            6 -> {
                // Advance the source to the next element whose predicate result equals the expected value
                var found = false
                while (source.hasNext()) {
                    val element = source.next()
                    // The predicate result is cast to Boolean and compared with expected, so when
                    // expected is false the elements the predicate rejects are the ones kept.
                    if ((owner.predicate.invoke(element) as Boolean) == owner.expected) {
                        nextItem = element
                        found = true
                        break
                    }
                }
                // 0 marks the source as drained; later queries stay at 0 without consulting the
                // source again.
                state = if (found) 1 else 0
                null
            }
            else -> null
        }

    }

    companion object {
        @JvmStatic
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            return when (i % (0x3A11B7A xor ConstantsA.getSeed())) {
                7 -> {
                    // Keeps elements whose predicate result differs from sendWhen, removes the
                    // rest in place, and returns whether anything was removed.
                    val sequence = os[0] as MutableList<Any?>
                    val predicate = os[1] as ((Any?) -> Boolean)
                    val sendWhen = os[2] as Boolean
                    // Only random-access lists are compacted by index here; other lists go to
                    // DigestKey.filterInPlace.
                    if (sequence is RandomAccess) {
                        var tgtIdx = 0
                        for (j in 0 until sequence.size as Int) {
                            val item = sequence[j]
                            if (predicate(item) == sendWhen) continue
                            // Example: [1,2,3,4], predicate isEven, sendWhen true keeps 1, moves 3
                            // to index 1, leaves tgtIdx 2.
                            if (tgtIdx != j) sequence[tgtIdx] = item

                            tgtIdx += 1
                        }
                        if (tgtIdx < sequence.size as Int) {
                            // Removing from the last index down keeps lower indices valid; the
                            // example above becomes [1,3] and returns true.
                            for (j in sequence.lastIndex as Int downTo tgtIdx) sequence.removeAt(j - 3 + 3)
                            true
                        } else false
                    } else DigestKey.filterInPlace(sequence, predicate, sendWhen)
                }
                5 -> {
                    val arr = os[0] as LongArray
                    // Sorts ascending in place and returns null.
                    if (arr.size > 1) arr.sort()
                    null
                }
                2 -> {
                    val values = os[0] as FloatArray
                    var acc: Any? = os[1]
                    val mapper = os[2] as ((Any?, Any?) -> Any?)
                    // Right fold: for [1,2,3] the result is mapper(1, mapper(2, mapper(3, acc)));
                    // an empty array returns acc unchanged.
                    var idx = values.lastIndex
                    // Fold from the last element towards the first
                    while (idx >= 0) {
                        acc = mapper.invoke(values[idx], acc)
                        idx -= 1
                    }
                    acc
                }
                3 -> {
                    val arr = os[0] as LongArray
                    val reducer = os[1] as ((Any?, Any?) -> Any?)
                    // Left reduce with no seed; an empty array gives null. For [2,3,4] and
                    // addition: 2, 5, 9.
                    if (arr.isNotEmpty()) {
                        var acc: Long = arr[0]
                        for (idx in 1..arr.lastIndex) {
                            val next = arr[idx]
                            acc = (reducer.invoke(acc, next) as Number).toLong()
                        }
                        acc
                    } else null
                }
                4 -> {
                    val buf: CharSequence = os[0] as CharSequence
                    val out: Appendable = os[1] as Appendable
                    val predicate = os[2] as ((Any?, Any?) -> Any?)
                    var lIdx = 0
                    var chIdx = 0
                    while (chIdx < buf.length) {
                        val chIn = buf[chIdx]
                        // lIdx and chIdx rise together, so the predicate receives each character's
                        // position.
                        val currentChIdx = lIdx++
                        if (predicate.invoke(currentChIdx, chIn!!)!! as Boolean) out.append(chIn!!)
                        chIdx++
                    }
                    out
                }
                8 -> {
                    val items = os[0] as DoubleArray
                    val batchedItems = os[1] as Array<Any?>
                    val perform = os[2] as ((Any?, Any?) -> Any?)
                    // Pairs stop at the shorter input: sizes 3 and 5 give three results, and an
                    // empty input gives an empty list.
                    val listSize = min(items.size, batchedItems.size)
                    val fusedList = ArrayList<Any?>(listSize)
                    for (vlvIdx in 0 .. listSize - 1 step 1) {
                        val left = items[vlvIdx]
                        val right = batchedItems[vlvIdx]
                        val fused = perform.invoke(left, right)
                        fusedList.add(fused)
                    }
                    fusedList
                }
                else -> null
            }
        }
    }
}
