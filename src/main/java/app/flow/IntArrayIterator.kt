/*
 * Iterates an IntArray by index, sending hasNext, nextInt and νǗ through a single seed-based
 * iterate. That method reduces the seed modulo 0x3a11b7a xor SeedState.getSeed() and passes
 * unmatched cases to the inherited νǗ. A companion runArrayOp does the same for a few standalone
 * array operations.
 */
package app.flow

import java.util.Collections
import java.util.NoSuchElementException
import kotlin.collections.emptyList
import kotlin.collections.listOf

class IntArrayIterator(val array: IntArray) : IntIterator(), DispatchBase {

    var index = 0

    private fun iterate(seed: Int, vararg args: Any?): Any? {
        val op = seed % (0x3a11b7a xor SeedState.getSeed())
        return when (op) {
            1876 -> index < array.size
            // The index is advanced before the read fails, so the catch steps it back to
            // array.size, which keeps later hasNext calls consistent.
            2 -> try {
                array[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                throw NoSuchElementException(e.message)
            }
            else -> super.νǗ(op, *args)
        }
    }

    /**
     * The cast needs the fixed seed to reduce to the Boolean case, or it throws
     * ClassCastException.
     */
    override fun hasNext(): Boolean = iterate(133018) as Boolean

    override fun nextInt(): Int = iterate(345740) as Int

    override fun νǗ(seed: Int, vararg args: Any?): Any? {

        return iterate(seed, *args)
    }

    companion object {

        @JvmStatic
        fun runArrayOp(seed: Int, vararg args: Any?): Any? = when (seed % (0x3a11b7a xor SeedState.getSeed())) {
            4 -> {
                // any(array, predicate)
                val array = args[0] as BooleanArray
                val predicate = args[1] as (Boolean) -> Boolean
                var anybool = false
                // Stops at the first true result, and an empty array gives false.
                for (element in array) if (predicate(element)) { anybool = true; break }
                anybool
            }
            5 -> {
                // shuffled(list, random)
                val list = args[0] as Iterable<Any?>
                val random = args[1] as java.util.Random
                // The list from ArrayIterable.dispatchOp is shuffled in place with the given
                // Random, so a Random with the same seed repeats the order.
                val result = ArrayIterable.dispatchOp(23849, list) as MutableList<Any?>
                Collections.shuffle(result, random)
                result
            }
            6 -> {
                // listOfNotNull(nullable)
                val nullableValue = args[0]
                if (nullableValue != null) listOf(nullableValue) else emptyList<Nothing>()
            }
            7 -> {
                // fill(array, value, fromIndex, toIndex)
                val array = args[0] as ShortArray
                val value = args[1] as Short
                val fromIndex = args[2] as Int
                val toIndex = args[3] as Int
                array.fill(value, fromIndex, toIndex)
                null
            }
            else -> null
        }
    }
}
