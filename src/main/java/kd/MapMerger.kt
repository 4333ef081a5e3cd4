/*
 * Wraps a character input, start index, limit and a pair-producing search callback as a lazy
 * sequence of integer pairs. Iteration is obtained through invokeTask, and the companion's
 * runStatic groups small helpers for byte arrays, float lists, map checks, delimiter search and
 * map filling. Arguments arrive as an untyped vararg and are cast by position, so a wrong type
 * throws ClassCastException.
 */
package kd

import java.util.Arrays
import app.flow.DispatchKey
import app.flow.PairFinder
import app.flow.RangeChecker

class MapMerger(
    @JvmField val input: CharSequence,
    @JvmField val startIndex: Int,
    @JvmField val limit: Int,
    @JvmField val nextSearch: (Int, Int) -> Pair<Int, Int>?
) : Sequence<Pair<Int, Int>> {
    // Selects the operation by the key modulo a runtime-derived divisor.
    fun invokeTask(key: Int, vararg args: Any?): Any? = when (key % (0x3A11B7A xor DispatchKey.seed())) {
        2097 -> MapMergerIterator(this)
        else -> null
    }

    /**
     * If the key's remainder does not reach the iterator branch, invokeTask returns null and this
     * cast throws.
     */
    override fun iterator(): Iterator<Pair<Int, Int>> = invokeTask(351809) as Iterator<Pair<Int, Int>>

    companion object {
        // Selects the operation by the key modulo a runtime-derived divisor.
        @JvmStatic
        fun runStatic(key: Int, vararg args: Any?): Any? = when (key % (0x3A11B7A xor DispatchKey.seed())) {
            2 -> {
                val input = args[0] as ByteArray
                // An empty array yields null instead of throwing; otherwise the first byte is
                // returned boxed.
                if (input.isEmpty()) null else input[0]
            }
            3 -> {
                val input = args[0] as FloatArray
                val predicate = args[1] as (Float) -> Boolean
                // Splits the values while keeping their order: [1, 2, 3] with "greater than 1"
                // gives ([2, 3], [1]).
                val left = mutableListOf<Float>()
                val right = mutableListOf<Float>()
                for (value in input) {
                    if (predicate(value)) left.add(value) else right.add(value)
                }
                left to right
            }
            4 -> {
                val input = args[0] as Map<Any?, Any?>
                val predicate = args[1] as (Map.Entry<Any?, Any?>) -> Boolean
                // An empty map stays true, and the loop stops at the first entry that fails.
                var result = true
                for (entry in input) {
                    if (!predicate(entry)) {
                        result = false
                        break
                    }
                }
                result
            }
            5 -> {
                val input = args[0] as CharSequence
                val delimiters = args[1] as Collection<String>
                val start = args[2] as Int
                val ignoreCase = args[3] as Boolean
                PairFinder.find(input, delimiters, start, ignoreCase, true)
            }
            6 -> {
                val input = args[0] as ByteArray
                val start = args[1] as Int
                val end = args[2] as Int
                // Only end is checked against the size here, and copyOfRange throws if start is
                // negative or greater than end.
                RangeChecker.check(282158, end, input.size)
                Arrays.copyOfRange(input, start, end)
            }
            7 -> {
                val target = args[0] as MutableMap<Any?, Any?>
                val pairs = args[1] as Array<out Pair<Any?, Any?>>
                // A key repeated in pairs ends up with its last value.
                for ((key, value) in pairs) {
                    target[key] = value
                }
                null
            }
            else -> null
        }
    }
}
