/*
 * Locates a value among an IntBitSet's offsets by binary search. indexOf looks for pos plus one
 * within the first segments().size offsets and returns the matching index or, if the value is
 * absent, the index where it would be inserted.
 */
package sdk.pendo.io.search

import sdk.pendo.io.timeout.IntBitSet

object ArraySearch {
    @JvmStatic
    fun indexOf(set: IntBitSet, pos: Int): Int {
        val array: IntArray = set.offsets()
        var pos = pos

        // Adds one to pos
        var temp = 1
        while (temp != 0) {
            val n = pos and temp
            pos = (pos xor temp)
            temp = n shl 1
        }

        val databasesResponse = binarySearch(array, pos, 0, set.segments().size)
        // The inv() of -(low + 1) is low, the insertion index. For example, searching offsets [2,
        // 5, 9] for 6 returns -3 here, and indexOf returns 2.
        return if (databasesResponse < 0) databasesResponse.inv() else databasesResponse
    }

    /**
     * Expects array to be sorted ascending between fromIndex and toIndex.
     */
    @JvmStatic
    fun binarySearch(array: IntArray, value: Int, fromIndex: Int, toIndex: Int): Int {
        var midVal: Int
        var low = fromIndex
        var high = toIndex - 1

        while (low <= high) {
            // + binds tighter than infix ushr, and the unsigned shift keeps mid non-negative even
            // if the sum overflows.
            val mid: Int = low + high ushr 1
            midVal = array[mid]

            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid // key found
            }

        }
        // Always negative, so it cannot be mistaken for a found index of 0.
        return -(low + 1) // key not found.
    }
}
