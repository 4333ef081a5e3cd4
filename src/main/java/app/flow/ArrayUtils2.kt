package app.flow

import kotlin.ranges.IntProgression
import kotlin.sequences.Sequence

// Array, sequence and collection helpers
object ArrayUtils2 {
    // Smallest value compared as unsigned; throws on an empty array
    @JvmStatic
    fun minUnsigned(values: UIntArray): Int = values.min().toInt()

    // Last byte of the array, or null when it is empty
    @JvmStatic
    fun lastOrNullByte(data: ByteArray): Byte? = data.lastOrNull()

    // Reverse iteration range, e.g. "for i in n downTo 0"
    @JvmStatic
    fun downTo(start: Byte, end: Short): IntProgression = start downTo end

    // Lazily maps each element of the sequence
    @JvmStatic
    fun transformSequence(source: Sequence<Any?>, fn: (Any?) -> Any?): Sequence<Any?> =
        source.map(fn)

    // Exclude elements matching predicate, append results to provided MutableCollection
    @JvmStatic
    fun <T, C : MutableCollection<T>> filterNotTo(source: Iterable<T>, destination: C, predicate: (T) -> Boolean): C {
        for (item in source) {
            if (!predicate(item)) destination.add(item)
        }
        return destination
    }

    // Build map keyed by transform result
    @JvmStatic
    fun associateBy(source: BooleanArray, keySelector: (Boolean) -> Any?): Map<Any?, Boolean> = source.associateBy(keySelector)
}
