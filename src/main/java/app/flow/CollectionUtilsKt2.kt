/*
 * Small collection helpers that turn a boolean array into a list, test that no array element
 * matches, return an array's first element, shrink small read-only maps, and copy a range of chars
 * between arrays.
 */
package app.flow

/**
 * Picks the list by size: a shared empty list for zero, a one-element list for one, and otherwise
 * an ArrayList presized to the array length.
 */
fun booleanArrayToList(zs: BooleanArray): List<Boolean> {
    val length = zs.size
    if (length == 0) {
        return emptyList()
    } else if (length != 1) {
        return zs.toCollection(ArrayList(length)) as List<Boolean>
    } else {
        return listOf(zs[0])
    }
}

/**
 * Stops at the first element that matches, so an empty array gives true.
 */
inline fun <T> Array<out T>.noneMatch(predicate: (T) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return false
    return true
}

/**
 * An empty array throws NoSuchElementException instead of returning an element.
 */
fun <T> Array<out T>.first(): T {
    if (isEmpty())
        throw NoSuchElementException(ErrorText.decode("", (MessageKey.value() xor 0x4b14).toShort()))
    return this[0]
}

/**
 * Only maps of size zero or one are replaced; any larger map is returned as the same instance.
 */
fun <K, V> Map<out K, V>.optimizeReadOnlyMap() =
    when (size) {
        0 -> emptyMap()
        1 -> entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
        else -> this
    }

// Copies [startIndex, endIndex) of this array into [array] at [start] and returns [array].
fun CharArray.copyCharRange(array: CharArray, start: Int, startIndex: Int, endIndex: Int): CharArray {
    // The copy length is endIndex minus startIndex, so startIndex 2 and endIndex 5 copy three
    // chars; negative or out-of-range bounds make System.arraycopy throw.
    System.arraycopy(this, startIndex, array, start, endIndex - startIndex)
    return array
}
