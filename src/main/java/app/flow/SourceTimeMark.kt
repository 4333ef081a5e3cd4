/*
 * Implements a TimeMark from a reading of an AbstractLongTimeSource plus a Duration offset, and
 * adds a companion of collection helpers. Each override and invokeMember passes an integer code to
 * dispatchInstance. That method reduces the code modulo a value built from SeedState.getSeed() and
 * runs the matching branch. Any other remainder returns null, so the cast in the calling override
 * then throws. The companion's dispatch picks branches the same way, for sorting, min and max
 * searches, distinct filtering, narrowing to Short, and building TransformFlow5 or
 * FilteredSequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.sequences.Sequence
import kotlin.time.AbstractLongTimeSource
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.toDuration

/**
 * The mark never changes after construction, and shifting it builds a new mark that keeps
 * startReading and timeSource.
 */
internal class SourceTimeMark(
    val startReading: Long,
    val timeSource: AbstractLongTimeSource,
    val offset: Duration
) : TimeMark {

    override fun plus(duration: Duration): TimeMark = dispatchInstance(158038, duration) as TimeMark


    override fun minus(duration: Duration): TimeMark = dispatchInstance(288312, duration) as TimeMark


    override fun elapsedNow(): Duration = dispatchInstance(267309) as Duration


    override fun hasPassedNow(): Boolean = dispatchInstance(144942) as Boolean


    override fun hasNotPassedNow(): Boolean = dispatchInstance(224421) as Boolean
    fun invokeMember(i: Int, vararg os: Any?): Any? {
        return dispatchInstance(i, *os)
    }

    // Selects the member by the remainder of the code against a seed-derived modulus.
    private fun dispatchInstance(i: Int, vararg os: Any?): Any? {
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            1877 -> return super.hasNotPassedNow()
            1878 -> return super.hasPassedNow()
            2184 -> return super.minus(os[0]!! as Duration)
            3052 -> {
                val duration = os[0]!! as Duration
                // The shift adds to the offset, so a mark with offset 2s shifted by 3s becomes a
                // new mark with offset 5s and the same start reading.
                return SourceTimeMark(startReading, timeSource, offset + duration)
            }
            // Converts the ticks since startReading in the source's unit, then subtracts offset:
            // start 100, read 250, milliseconds, offset 50ms gives 100ms.
            1051 -> return (timeSource.read() - startReading).toDuration(timeSource.unit) - offset
            else -> return null
        }
    }

    companion object {
        @JvmStatic
        fun dispatch(i: Int, vararg os: Any?): Any? {
            when (i % (0x3a11b7a xor SeedState.getSeed())) {
                3 -> {
                    val ls = os[0]!! as LongArray
                    val comparator = os[1]!! as Comparator<Long>
                    // LongArray has no comparator sort, so the values are boxed into a copy, and
                    // the returned list is a view of that sorted copy.
                    val ls1 = ls.toTypedArray()
                    ls1.sortWith(comparator)
                    return ls1.asList()
                }
                6 -> {
                    val function = os[0]!! as Function3<Any?, Any?, Any?, Any?>
                    return TransformFlow5(function)
                }
                9 -> {
                    val longValue = os[0]!! as Long
                    // Out-of-range values return null instead of wrapping, so 40000 gives null and
                    // -5 gives -5.
                    return if (longValue in -32768L..32767L) longValue.toShort() else null
                }
                5 -> {
                    val iterable = os[0]!! as Iterable<Any?>
                    val comparator = os[1]!! as Comparator<Any?>
                    val iterator = iterable.iterator()
                    // Empty input throws instead of returning a value.
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    var min = iterator.next()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        // Only a strictly smaller element replaces min, so the first of several
                        // equal minima is returned.
                        if (comparator.compare(min, element) > 0) {
                            min = element
                        }
                    }
                    return min
                }
                7 -> {
                    val ds = os[0]!! as DoubleArray
                    val function = os[1]!! as Function1<Double, Any?>
                    val set = HashSet<Any?>()
                    val list = ArrayList<Double>()
                    for (d in ds) {
                        // HashSet.add is false for a key already seen, so only the first value per
                        // key stays, in input order: [1.2, 1.7, 2.1] keyed by floor gives [1.2,
                        // 2.1].
                        if (set.add(function(d))) {
                            list.add(d)
                        }
                    }
                    return list
                }
                4 -> {
                    val sequence = os[0]!! as Sequence<Any?>
                    val o = os[1]
                    return FilteredSequence(sequence, o)
                }
                8 -> {
                    val ls = os[0]!! as LongArray
                    val function = os[1]!! as Function1<Long, Comparable<Any?>>
                    if (ls.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var max = ls[0]
                    val lastIndex = ls.lastIndex
                    // A one-element array returns its only element without calling function.
                    if (lastIndex != 0) {
                        var maxKey = function(max)
                        for (index in 1..lastIndex) {
                            val element = ls[index]
                            val key = function(element)
                            // Strict comparison keeps the earliest element among equal largest
                            // keys.
                            if (maxKey < key) {
                                maxKey = key
                                max = element
                            }
                        }
                    }
                    return max
                }
                else -> return null
            }
        }
    }
}
