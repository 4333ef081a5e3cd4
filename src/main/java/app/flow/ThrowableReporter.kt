/*
 * Groups static helpers: rethrowing any throwable without declaring it, turning a byte array into
 * a list, and checking a predicate or the first element on double arrays, plus a bounded binary
 * search.
 */
package app.flow

import java.util.NoSuchElementException

object ThrowableReporter {

    @JvmStatic
    fun sneakyThrow(throwable: Throwable): Nothing {
        throw throwable
    }

    @JvmStatic
    fun ByteArray.toByteList() =
        when (size) {
            // Sizes 0 and 1 give read-only lists, while larger arrays get a mutable copy.
            0 -> emptyList()
            1 -> listOf(get(0))
            else -> toMutableList()
        }

    @JvmStatic
    fun DoubleArray.noneMatch(predicate: (Double) -> Boolean): Boolean {
        for (element in this) if (predicate(element)) return false
        return true
    }

    @JvmStatic
    fun DoubleArray.firstElement(): Double {
        if (isEmpty()) throw NoSuchElementException(
            IndexedChecker.unscramble("", (ConstantsE.nextInt() xor 0x4b47).toShort())
        )
        return this[0]
    }

    @JvmStatic
    fun DoubleArray.binarySearchRange(
        element: Double,
        fromIndex: Int,
        toIndex: Int,
    ): Int {
        // Returns the found index, or -(insertion point) - 1, within fromIndex until toIndex.
        return binarySearch(element, fromIndex, toIndex)
    }
}
