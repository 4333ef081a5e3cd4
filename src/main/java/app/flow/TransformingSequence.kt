/*
 * Wraps a sequence and a transformer function as a Sequence whose iterator comes from a numeric
 * dispatcher: iterator() passes a fixed code to newIterator, which returns a MappingIterator built
 * over this object for one remainder and null otherwise. The companion's dispatch reduces its code
 * the same way to choose a helper: byte lookup, long-array slicing, filling a map from pairs,
 * joining shorts into text, clamping a double, or viewing a long array as a sequence. Arguments
 * arrive as an untyped vararg array and are cast by position, so callers must pass them in the
 * order each branch reads.
 */
package app.flow

import java.io.IOException

public class TransformingSequence(
        @JvmField val sequence: Sequence<Any?>,
        @JvmField val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    // The operation is chosen by the code modulo a key supplied at runtime.
    private fun newIterator(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.seed())) {
        2097 -> MappingIterator<Any?, Any?>(this)
        else -> null
    }

    public override fun iterator(): Iterator<Any?> {
        // If the reduced code is not 2097, newIterator returns null and this cast to a non-null
        // Iterator throws.
        return newIterator(180927) as Iterator<Any?>
    }

    public fun call(i: Int, vararg os: Any?): Any? {
        // The extra arguments are forwarded, but newIterator never reads them.
        return newIterator(i, *os)
    }

    public companion object {
        @JvmStatic
        @Throws(IOException::class)
        public fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.seed())) {
            2 -> { val b = os[0] as ByteArray
                    val idx = os[1] as Int
                    // An out-of-range index yields null instead of throwing, and toUByte maps a
                    // byte of -1 to 255.
                    if (idx in 0..b.lastIndex) b[idx].toUByte() else null
            }
            3 -> { val values = os[0] as LongArray
                    val range = os[1] as IntRange
                    if (range.isEmpty()) emptyList<Any?>()
                    else LongArrayList(values.copyOfRange(range.start, range.endInclusive + 1))
            }
            4 -> { val iterable = os[0] as Iterable<Any?>
                    val destination = os[1] as MutableMap<Any?, Any?>
                    val transform = os[2] as (Any?) -> Pair<Any?, Any?>
                    for (element in iterable) {
                        val pair = transform(element)
                        // A duplicate key overwrites the earlier value, and the caller's own map
                        // is filled and returned.
                        destination.put(pair.first, pair.second)
                    }
                    destination
            }
            5 -> { val shorts = os[0] as ShortArray
                    val separator = os[1] as CharSequence
                    val prefix = os[2] as CharSequence
                    val postfix = os[3] as CharSequence
                    val limit = os[4] as Int
                    val truncated = os[5] as CharSequence
                    val transform = os[6] as ((Short) -> CharSequence)?
                    val sb: Appendable = StringBuilder()
                    sb.append(prefix)
                    var count = 0
                    for (element in shorts) {
                        // The separator is written before the limit check. With shorts 1, 2, 3,
                        // separator ", " and limit 2, the third pass appends ", " and breaks,
                        // giving "1, 2, " followed by the truncation text. A negative limit means
                        // no limit.
                        if (++count > 1) sb.append(separator)
                        if (limit >= 0 && count > limit) break
                        if (transform != null) sb.append(transform(element)) else sb.append(element.toString())
                    }
                    if (limit >= 0 && count > limit) sb.append(truncated)
                    sb.append(postfix)
                    sb.toString()
            }
            6 -> { val value = os[0] as Double
                    val minimumValue = os[1] as Double
                    // A NaN value fails the comparison and is returned unchanged.
                    if (value < minimumValue) minimumValue else value
            }
            7 -> { val values = os[0] as LongArray
                    if (values.isEmpty()) emptySequence<Any?>() else values.asSequence()
            }
            else -> null
        }
    }
}
