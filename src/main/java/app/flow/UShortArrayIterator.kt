/*
 * Wraps a ShortArray as an iterator of UShort values and routes every operation through
 * selector-based dispatch methods. hasNext, next and remove each pass a fixed selector into
 * dispatchIterator, which picks a branch from the selector's remainder modulo a divisor mixed with
 * SeedState.getSeed(). The companion's dispatchStatic uses the same scheme for unrelated array,
 * string and collection helpers. The only shared state is the index cursor, which next advances.
 * The file-level Suppress lets the code reach the internal SetBuilder class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import kotlin.UShort
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * Each element is returned as its unsigned reinterpretation, walking the array from the front.
 */
class UShortArrayIterator(@JvmField val values: ShortArray) : Iterator<UShort> {
    /**
     * Position of the next element to return; it starts at 0, only the next branch moves it, and
     * it is never reset, so an instance can traverse its array only once.
     */
    @JvmField
    var index: Int = 0

    companion object {
        /**
         * The branch depends on the runtime seed as well as the selector, and a remainder that
         * matches no branch returns null. If the xor comes out as zero, the remainder throws
         * ArithmeticException.
         */
        @JvmStatic
        fun dispatchStatic(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
            // Drops the last intValue characters: "abcdef" with 2 gives rangeStart 4 and returns
            // "abcd", while a count of 10 is coerced to 0 and gives an empty sequence.
            2 -> {
                val charSequence1 = args[0] as CharSequence
                val intValue = args[1] as Int

                if (intValue >= 0) {
                    val rangeStart = (charSequence1.length - intValue).coerceAtLeast(0)

                    if (rangeStart >= 0) {
                        charSequence1.subSequence(0, rangeStart.coerceAtMost(charSequence1.length))
                    } else {
                        val sb2 = StringBuilder()

                        val salt3 = (StateTableRandom.nextInt() xor 0x495c).toShort()
                        val seed2 = StateTableRandom.nextInt()
                        val salt4 = (seed2 xor 15090).toShort()

                        // Decode the message prefix
                        val codes = IntArray("".length)
                        val cursor = CharReader("")
                        var position = 0
                        while (cursor.hasMore()) {
                            val code = cursor.nextCode()
                            val codec = CharCodec.forCode(code)
                            codes[position] = codec.encode(salt3 + position + codec.decode(code) + salt4)
                            position++
                        }

                        sb2.append(String(codes, 0, position)).append(rangeStart)

                        val seed3 = MersenneTwister.nextInt()
                        val seed4 = MersenneTwister.nextInt()
                        val message1 = sb2.append(
                            KeyPairDecoder.decode("", (seed3 xor 1712).toShort(), (seed4 xor 31151).toShort())
                        ).toString()
                        throw IllegalArgumentException(message1)
                    }
                } else {
                    // A negative count is rejected with an IllegalArgumentException whose message
                    // includes the value.
                    val sb1 = StringBuilder()

                    val salt6 = (MersenneTwister.nextInt() xor 10391).toShort()

                    // Decode the message prefix
                    val codes = IntArray("".length)
                    val cursor = CharReader("")
                    var position = 0
                    while (cursor.hasMore()) {
                        val code = cursor.nextCode()
                        val codec = CharCodec.forCode(code)
                        codes[position] = codec.encode(codec.decode(code) - (salt6 + salt6 + salt6 + position))
                        position++
                    }

                    sb1.append(String(codes, 0, position)).append(intValue)

                    val seed6 = SeedState.getSeed()
                    val message = sb1.append(SingleKeyDecoder.decode("", (seed6 xor 19929).toShort())).toString()
                    throw IllegalArgumentException(message)
                }
            }
            3 -> {
                // The cast requires the set to be the internal SetBuilder; any other Set
                // implementation throws ClassCastException.
                val mutableSetSet1 = args[0] as Set<*>
                (mutableSetSet1 as kotlin.collections.builders.SetBuilder<*>).build()
            }
            // Reduces the array from its first element, passing index, accumulator and element,
            // and converts each result through Number. For [1, 2, 3] with a summing function this
            // gives 3 and then 6. An empty array yields null.
            4 -> {
                val intArray1 = args[0] as IntArray
                val function31 = args[1] as Function3<Int, Int, Int, Any>

                if (intArray1.isEmpty()) null
                else {
                    var accumulator = intArray1[0]
                    for (v in 1..intArray1.lastIndex) {
                        accumulator = (function31(v, accumulator, intArray1[v]) as Number).toInt()
                    }
                    accumulator
                }
            }
            5 -> {
                val charSequence1 = args[0] as CharSequence
                val charArray1 = args[1] as CharArray
                val booleanValue1 = args[2] as Boolean
                val intValue1 = args[3] as Int

                // Returns a lazy Sequence, so the split runs only as it is consumed.
                charSequence1.splitToSequence(*charArray1, ignoreCase = booleanValue1, limit = intValue1)
            }
            // Folds the doubles from the given initial value, passing each element's index along
            // with the accumulator.
            6 -> {
                val doubleArray1 = args[0] as DoubleArray
                var accumulator = args[1]
                val function31 = args[2] as Function3<Int, Any?, Double, Any?>

                var elementIndex = 0
                for (element in doubleArray1) {
                    accumulator = function31(elementIndex++, accumulator, element)
                }
                accumulator
            }
            // Pairs chars with iterable items until either runs out: 3 chars and a 5-item list
            // give 3 results.
            7 -> {
                val charArray1 = args[0] as CharArray
                val iterable1 = args[1] as Iterable<Any?>
                val function21 = args[2] as Function2<Char, Any?, Any?>

                val length = charArray1.size
                // Non-collections have no known size, so 10 is used as a capacity guess.
                val sizeHint = if (iterable1 is Collection<*>) iterable1.size else 10
                val list = ArrayList<Any?>(minOf(sizeHint, length))
                var charIndex = 0
                for (element in iterable1) {
                    if (charIndex >= length) break
                    list.add(function21(charArray1[charIndex], element))
                    charIndex++
                }
                list
            }
            8 -> {
                // Sorts the array in place and returns null; arrays of size 0 or 1 are already
                // ordered, so sorting is skipped.
                val byteArray1 = args[0] as ByteArray

                if (byteArray1.size > 1) {
                    byteArray1.sort()
                }
                null
            }
            else -> null
        }
    }

    /**
     * Each result is cast, so if dispatch returns null for an unmatched branch, the cast throws.
     */
    override operator fun hasNext(): Boolean = dispatchIterator(216472) as Boolean
    override operator fun next(): UShort = dispatchIterator(300263) as UShort
    fun remove(): Unit = dispatchIterator(285333).let { Unit }

    fun dispatch(selector: Int, vararg args: Any?): Any? =
        dispatchIterator(selector, *args)

    private fun dispatchIterator(selector: Int, vararg args: Any?): Any? {
        return when (selector % (0x3a11b7a xor SeedState.getSeed())) {
            // True while the cursor is still inside the array.
            1876 -> index < values.size
            2213 -> {
                // An exhausted iterator throws with the index as its message instead of reading
                // out of bounds.
                if (index >= values.size) throw NoSuchElementException(index.toString())

                // Reads, then increments. A stored -1 comes back as 65535u.
                values[index++].toUShort()
            }
            3179 -> {
                val seed1 = SeedStateB.getSeed()
                val salt1 = (seed1 xor -3510).toShort()
                val seed2 = SeedStateB.getSeed()
                val salt2 = (seed2 xor -29896).toShort()

                // Decode the message text
                val codes = IntArray("".length)
                val cursor = CharReader("")
                var position = 0
                while (cursor.hasMore()) {
                    val code = cursor.nextCode()
                    val codec = CharCodec.forCode(code)
                    codes[position] = codec.encode(salt1 + position + codec.decode(code) - salt2)
                    position++
                }
                // Removal is never performed; this branch always throws
                // UnsupportedOperationException with the built text.
                throw UnsupportedOperationException(String(codes, 0, position))
            }
            else -> null
        }
    }
}
