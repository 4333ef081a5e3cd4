/*
 * Measures elapsed time against a Double-valued time source, and adds small helpers for shuffling
 * iterables and for checking, filling and searching primitive arrays.
 */
package app.flow

import java.util.Collections
import kotlin.time.AbstractDoubleTimeSource
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.toDuration

class DoubleTimeMark(
    val startReading: Double, val source: AbstractDoubleTimeSource, val offset: Duration,
) : TimeMark {

    override fun elapsedNow(): Duration {
        // The reading difference is converted with the source's unit before the offset is
        // subtracted, so a start of 10.0, a reading of 12.5 in seconds and an offset of 1s give
        // 1.5s.
        return (source.read() - startReading).toDuration(source.unit) - offset
    }

    /**
     * Offsets accumulate, so moving a mark forward by d makes its elapsedNow shrink by d.
     */
    override fun plus(duration: Duration): TimeMark = DoubleTimeMark(startReading, source, offset + duration)
}

fun <T> Iterable<T>.shuffledList(): List<T> {
    val list = toMutableList()
    // Shuffles a new copy, so the receiver keeps its order.
    Collections.shuffle(list)
    return list
}

fun BooleanArray.hasElements(): Boolean = !(size == 0)

fun IntArray.fillRange(element: Int, fromIndex: Int, toIndex: Int) {
    fill(element, fromIndex, toIndex)
}

// Returns the only element matching the predicate, or null when none or more than one match.
fun LongArray.singleMatchOrNull(predicate: (Long) -> Boolean): Long? {
    var single: Long? = null
    var found = false
    for (element in this) {
        if (predicate(element)) {
            // A second match ends the scan at once.
            if (found) return null
            single = element
            found = true
        }
    }
    if (!found) return null
    return single
}
