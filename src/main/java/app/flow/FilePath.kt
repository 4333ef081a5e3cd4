/*
 * Holds a path record that rebuilds a relative file from a slice of its segments, plus standalone
 * helpers for sorted maps, unsigned ranges, boolean arrays, bit rotation, right folds and indexed
 * mapping.
 */
package app.flow

import java.io.File
import java.util.SortedMap
import java.util.TreeMap

public data class FilePath(
    val root: File,
    val segments: List<String>,
) {
    public val size: Int get() = segments.size

    /**
     * Joins the segments in the half-open range [fromIndex, toIndex) with the platform separator
     * and ignores root, so an empty range gives an empty path.
     */
    public fun subpath(fromIndex: Int, toIndex: Int): File {
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > segments.size) {
            throw IllegalArgumentException()
        }
        return File(segments.subList(fromIndex, toIndex).joinToString(separator = File.separator))
    }
}

public fun <K, V> Map<out K, V>.toSortedMap(comparator: Comparator<in K>): SortedMap<K, V> {
    val result = TreeMap<K, V>(comparator)
    result.putAll(this)
    return result
}

public operator fun UIntRange.contains(value: UByte): Boolean = contains(value.toUInt())

/**
 * Pairs elements only up to the shorter array's length and drops the longer array's tail.
 */
public fun BooleanArray.zip(other: BooleanArray): List<Pair<Boolean, Boolean>> {
    val size = minOf(this.size, other.size)
    val list = ArrayList<Pair<Boolean, Boolean>>(size)
    for (i in 0 until size) {
        list.add(this[i] to other[i])
    }
    return list
}

public fun Short.rotateRight(bitCount: Int): Short {
    // Only the low four bits matter for a 16-bit rotation.
    val shift = bitCount and 15
    // Masking to 0xFFFF keeps sign bits out of the right shift, so 1 rotated by 1 gives 0x8000,
    // which is -32768.
    return ((toInt() and 0xFFFF).ushr(shift) or (toInt() shl (16 - shift))).toShort()
}

public fun DoubleArray.reduceRightOrNull(operation: (Double, Double) -> Double): Double? {
    var index = lastIndex
    if (index < 0) return null
    // Seeding with the last element means a one-element array returns that element without calling
    // operation.
    var accumulator = get(index--)
    while (index >= 0) {
        accumulator = operation(get(index--), accumulator)
    }
    return accumulator
}

public fun <R, C : MutableCollection<in R>> CharSequence.mapIndexedTo(
    destination: C,
    transform: (Int, Char) -> R,
): C {
    var index = 0
    for (i in 0 until length) {
        destination.add(transform(index++, this[i]))
    }
    return destination
}
