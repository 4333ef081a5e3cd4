/*
 * Wraps a downstream flow collector so that any exception thrown while emitting is stored in a
 * shared reference before it propagates, letting whoever holds that reference inspect the failure
 * after collection ends. The companion's dispatch routine picks one of several unrelated helpers
 * from a computed case number and returns that helper's result, or null when no case matches.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.random.nextULong
import kotlinx.coroutines.flow.FlowCollector

// Forwards values downstream and records any failure before rethrowing it.
class CatchingCollector(val downstream: FlowCollector<Any?>, val failure: Ref.ObjectRef<Throwable?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (t: Throwable) {
            // Storing before rethrowing means the holder of failure sees the throwable even though
            // emit never returns normally.
            failure.element = t
            throw t
        }
    }

    companion object {
        // Shared helper routines selected by the operation code.
        @JvmStatic
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            // The case is i reduced modulo a value mixed from SeedState's seed; a negative
            // remainder or any unmatched case yields null.
            return when (i % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    val os1: Array<Any?> = os.get(0) as Array<Any?>
                    // Reverses the array in place by swapping from both ends; ile is the last
                    // front index, e.g. size 5 gives ile 1, swapping 0↔4 and 1↔3 and leaving the
                    // middle, while size 0 or 1 gives -1 and skips the loop.
                    val ile: Int = (os1.size / 2) - 1
                    if (0 as Int <= ile) {
                        var end: Int = os1.lastIndex
                        for (i0 in 0 as Int..ile) {
                            val tmp: Any? = os1.get(i0)
                            os1.set(i0, os1.get(end))
                            os1.set(end, tmp)
                            end = end - 1
                        }
                    }
                    null
                }
                3 -> {
                    val p0: String = os.get(0) as String
                    val p1: String = os.get(1) as String
                    val p2: Boolean = os.get(2) as Boolean
                    // When the third argument is true, case is ignored; the result is negative,
                    // zero or positive.
                    p0.compareTo(p1, p2)
                }
                4 -> {
                    val p0: ByteArray = os.get(0) as ByteArray
                    val p1: Int = os.get(1) as Int
                    // A negative or past-the-end index returns null instead of throwing, e.g.
                    // index 3 on a 3-byte array.
                    if (!((p1 as Int) >= 0)) null as Any? else if (p1 > (p0 as ByteArray).lastIndex) null as Any? else (p0 as ByteArray)[p1 as Int]
                }
                5 -> {
                    val p0: ULongRange = os.get(0) as ULongRange
                    val p1: Random = os.get(1) as Random
                    try {
                        p1.nextULong(p0 as ULongRange)
                    } catch (e: IllegalArgumentException) {
                        throw NoSuchElementException(e.message)
                    }
                }
                6 -> {
                    val p0: String = os.get(0) as String
                    val function = os.get(1) as Function1<Char, Boolean>
                    // Splits the characters by the predicate, keeping order within each part:
                    // "a1b2" with isDigit gives ("12", "ab").
                    val chunk = java.lang.StringBuilder()
                    val rest = java.lang.StringBuilder()
                    for (c: Char in p0.iterator()) {
                        if ((function as Function1<Char, Boolean>).invoke(c)) {
                            chunk.append(c)
                        } else {
                            rest.append(c)
                        }
                    }
                    Pair(chunk.toString(), rest.toString())
                }
                else -> null
            }
        }
    }
}
