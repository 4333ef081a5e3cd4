/*
 * Wraps an array as an iterable and groups small helpers behind integer-selector dispatch. Two
 * companion functions rebuild text one code point at a time, computing each output character from
 * the seed, its position and the code point's encoded length through a per-character codec. The
 * companion invoke and the instance get both reduce their selector modulo the constant xor a
 * runtime key, so the branch that runs depends on that key, and unmatched selectors yield null.
 */
package flow

import kotlin.math.abs
import kotlin.math.ln
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DispatchKey
import app.flow.MathConstants

class ArrayChecks(
    @JvmField val values: Array<Any?>,
) : Iterable<Any?> {
    companion object {
        @JvmStatic
        fun decryptString(value: String, seed: Short, key: Short): String {
            val chars = IntArray(value.length)
            val reader = CharReader(value)
            var index = 0

            while (reader.hasNext()) {
                val code = reader.nextCodePoint()
                val codec = CharCodec.toCodec(code)
                val encodedLength = codec.encodedLength(code)
                // Short operands widen to Int here; for seed 10, index 2, encoded length 1 and key
                // 5, the value passed to mapChar is 8.
                val decoded =
                    seed + index + encodedLength - key

                chars[index++] =
                    codec.mapChar(decoded)
            }

            // Only the filled prefix becomes the result, so unused buffer slots are dropped.
            return String(chars, 0, index)
        }

        @JvmStatic
        fun decodeText(value: String, seed: Short): String {
            val chars = IntArray(value.length)
            val reader = CharReader(value)
            var index = 0

            while (reader.hasNext()) {
                val code = reader.nextCodePoint()
                val codec = CharCodec.toCodec(code)
                val encodedLength = codec.encodedLength(code)
                val decoded =
                    seed + seed + index + encodedLength

                chars[index++] =
                    codec.mapChar(decoded)
            }

            return String(chars, 0, index)
        }

        // The selector is reduced modulo a runtime key before dispatching.
        @JvmStatic
        operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor DispatchKey.value())) {
            3 -> {
                val array = args[0] as ShortArray
                @Suppress("UNCHECKED_CAST")
                val predicate = args[1] as (Short) -> Boolean
                val result = ArrayList<Short>()

                // Stops at the first item that fails the predicate, so only the leading run of
                // matches is kept; an empty array gives an empty list.
                for (item in array)
                    if (!predicate(item))
                        break
                    else
                        result.add(item)

                result
            }

            4 -> {
                val array = args[0] as ShortArray
                @Suppress("UNCHECKED_CAST")
                val predicate = args[1] as (Short) -> Boolean
                val result = ArrayList<Short>()

                // Keeps every item the predicate rejects, in array order.
                for (item in array)
                    if (!predicate(item))
                        result.add(item)

                result
            }

            5 -> {
                val iterable = args[0] as Iterable<*>

                // Both paths return a new mutable list holding a copy of the elements.
                if (iterable is Collection<*>)
                    iterable.toMutableList()
                else
                    iterable.toCollection(ArrayList<Any?>())
            }

            6 -> {
                var value = args[0] as Double
                val absolute = abs(value)

                // Below SMALL the input changes only when it also exceeds LARGE, by adding the
                // cubic term x³/3; otherwise the inverse hyperbolic tangent formula is applied.
                if (absolute < MathConstants.SMALL) {
                    if (absolute > MathConstants.LARGE)
                        value += value * value * value / 3.0
                } else
                    value = 0.5 * ln(
                        (1.0 + value) / (1.0 - value),
                    )

                value
            }

            7 -> {
                val source = args[0] as Set<*>
                val item = args[1]

                // New LinkedHashSet holding the source elements followed by the item.
                source + item
            }

            8 -> {
                val values = args[0] as LongArray

                // An empty array has no minimum and raises NoSuchElementException.
                values
                    .minOrNull()
                    ?: throw NoSuchElementException()
            }

            else -> null
        }
    }

    private operator fun get(index: Int, vararg args: Any?): Any? = when (index % (0x3a11b7a xor DispatchKey.value())) {
        2097 -> values.iterator()
        else -> null
    }

    override fun iterator(): Iterator<Any?> {
        @Suppress("UNCHECKED_CAST")
        return get(29915) as Iterator<Any?>
    }

    /**
     * Forwards to the private get, so outside callers reach the same selector dispatch.
     */
    fun call(selector: Int, vararg args: Any?): Any? {
        return get(selector, *args)
    }
}
