/*
 * Provides stateless helpers that slice, wrap, test and join primitive arrays and ranges, and that
 * transform a flow value by value. Only run touches shared state, writing TextHolder.upperText
 * from TextHolder.text.
 */
package app.flow

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object CollectionHelpers : Runnable {

    fun indicesOf(array: LongArray): IntRange = array.indices

    fun sliceDoubles(
        source: DoubleArray,
        range: IntRange,
    ): List<Double> =
        if (range.isEmpty()) emptyList()
        else source.copyOfRange(range.first, range.last + 1).asList()

    fun asIterable(source: BooleanArray): Iterable<Boolean> =
        if (source.isEmpty()) emptyList() else BooleanArrayIterable(source)

    fun containsAsByte(
        range: ClosedRange<Byte>,
        value: Long,
    ): Boolean =
        (if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) value.toByte() else null)
            ?.let { candidate -> range.contains(candidate) } ?: false

    fun joinSequence(
        source: CharArray,
        separator: CharSequence,
        prefix: CharSequence,
        postfix: CharSequence,
        limit: Int,
        truncated: CharSequence,
        transform: ((Char) -> CharSequence)?,
    ): String =
        buildString {
            append(prefix)
            var count = 0
            for (element in source) {
                // With limit 2, separator ", " and truncated "...", 'abc' yields "a, b, ..."
                // because the third separator is written before the break.
                if (++count > 1) append(separator)
                if (limit < 0 || count <= limit) {
                    if (transform != null) append(transform(element))
                    else append(element)
                } else {
                    break
                }
            }
            // A negative limit never truncates.
            if (limit in 0..<count) append(truncated)
            append(postfix)
        }

    fun mapFlow(
        source: Flow<Any?>,
        transform: (Any?) -> Any?,
    ): Flow<Any?> =
        flow {
            // The source is collected only when the returned flow is collected, once per
            // collector.
            source.collect { value ->
                emit(transform(value))
            }
        }

    // Stores the upper-case form of the shared text.
    override fun run() {
        TextHolder.upperText = TextHolder.text.uppercase(Locale.getDefault())
    }
}
