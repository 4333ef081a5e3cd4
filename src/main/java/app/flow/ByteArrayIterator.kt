/*
 * Provides a byte iterator over a ByteArray, plus static collection helpers reached by integer
 * keys. hasNext and nextByte pass fixed keys to the private dispatch, which reduces each key
 * modulo a value built from SeedState's seed and matches it against its branches. Keys no branch
 * handles go to DispatchBase. The only state the iterator keeps is position, which the read branch
 * advances. The companion helpers write shared fields on FloatConstants and CollectionUtils. The
 * file-level suppression gives access to internal standard-library helpers such as
 * optimizeReadOnlyList and collectionSizeOrDefault.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.math.ln

class ByteArrayIterator(val data: ByteArray) : ByteIterator(), DispatchBase {
    /**
     * Index of the next byte to read; it stays within 0..data.size.
     */
    var position = 0

    override fun hasNext(): Boolean = dispatch(319796) as Boolean

    override fun nextByte(): Byte = dispatch(143066) as Byte

    // Operation keys are reduced modulo a seed-dependent value before matching.
    private fun dispatch(op: Int, vararg a: Any?): Any? = when (val key = op % (0x3a11b7a xor SeedState.getSeed())) {
        // Post-increment moves position past the slot before the read can fail. The catch then
        // steps it back: with two bytes and position 2, the failed read leaves position at 2 and
        // not 3.
        2 -> {
            try {
                data[position++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                position--
                throw NoSuchElementException(e.message)
            }
        }
        // An empty array reports false at once.
        1876 -> position < data.size
        else -> super.νǗ(key, *a)
    }

    /**
     * Calls made through DispatchBase by key come back here first, so this class's branches are
     * checked before the parent's.
     */
    override fun νǗ(i: Int, vararg os: Any?): Any? = dispatch(i, *os)

    companion object {

        @JvmStatic
        fun accumulateRatio(f: Float) {
            // Zero, negative and NaN inputs leave offset unchanged, since NaN > 0 is false.
            if (f > 0.0f) {
                val sum = FloatConstants.offset + f
                // The new offset is the remainder of the sum divided by a float whose bits are
                // computed at runtime from RandomSource.
                FloatConstants.offset = sum % Float.fromBits((0x7f7b63a xor 0x72784c83) xor RandomSource.nextInt())
            }
        }

        @JvmStatic
        fun clearEmptyText(f: Float) {
            // Because && binds tighter than ||, a value below the label's length clears the text
            // whatever the first group yields.
            if (f < 0.0f && ln(f.toDouble()) > 0.0 && f.toInt().toShort() <= Thresholds.limit || f < Config.label.length) {
                CollectionUtils.emptyText = ""
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalUnsignedTypes::class)
        fun dispatchStatic(op: Int, vararg a: Any?): Any? = when (op % (0x3a11b7a xor SeedState.getSeed())) {
            // First count chars of an array
            4 -> {
                // Each case casts its arguments from the vararg, so a wrong type fails with
                // ClassCastException.
                val chars = a[0] as CharArray
                val count = a[1] as Int
                // A negative count raises IllegalArgumentException, and the count is appended to
                // the message.
                if (count < 0) {
                    val builder = StringBuilder()
                        .append(KeyedStringDecoder.decode("", (MessageKey.current() xor 0xffffa4c7.toInt()).toShort()))
                        .append(count)
                    val shift = (RandomSource.nextInt() xor 0xffff90cc.toInt()).toShort()
                    val offset = (RandomSource.nextInt() xor -5297).toShort()
                    val codePoints = IntArray("".length)
                    val reader = CharReader("")
                    var length = 0
                    while (reader.hasMore()) {
                        val codePoint = reader.nextCodePoint()
                        val codec = CharCodec.forCodePoint(codePoint)
                        codePoints[length] = codec.encode(codec.decode(codePoint) - (shift + length) + offset)
                        length++
                    }
                    throw IllegalArgumentException(builder.append(String(codePoints, 0, length)).toString())
                } else if (count == 0) {
                    emptyList<Char>()
                } else if (count >= chars.size) {
                    // When count covers the whole array, the array is handed to ArrayListOps.
                    ArrayListOps.dispatch(154990, chars) as List<*>
                } else if (count == 1) {
                    listOf(chars[0])
                } else {
                    // This copies the first count chars, for example "abcde" with count 3 gives
                    // [a, b, c]. The loop breaks as soon as taken reaches count.
                    val result = ArrayList<Char>(count)
                    var taken = 0
                    for (c in chars) {
                        result.add(c)
                        if (++taken == count) break
                    }
                    result
                }
            }
            // Sequence to read-only list
            7 -> {
                val sequence = a[0] as Sequence<Any?>
                // optimizeReadOnlyList returns a shared empty list for size 0 and a single-element
                // list for size 1; otherwise it returns the list itself.
                sequence.toMutableList().optimizeReadOnlyList()
            }
            // Chars of an array that match a predicate
            8 -> {
                val chars = a[0] as CharArray
                val predicate = a[1] as (Char) -> Boolean
                val result = ArrayList<Char>()
                // Matches keep their order from the array.
                for (c in chars) {
                    if (predicate(c)) {
                        result.add(c)
                    }
                }
                result
            }
            // Elements of a list at the given indices
            9 -> {
                val source = a[0] as List<Any?>
                val indices = a[1] as Iterable<Any?>
                // A Collection reports its real size; any other iterable gets 10 as a capacity
                // hint, so an empty non-Collection still returns an empty ArrayList.
                val size = indices.collectionSizeOrDefault(10)
                if (size == 0) {
                    emptyList<Any?>()
                } else {
                    val result = ArrayList<Any?>(size)
                    for (index in indices) {
                        // Any Number works as an index. For example, source [x, y, z] with indices
                        // [2, 0] gives [z, x], and an index out of range throws.
                        result.add(source[(index as Number).toInt()])
                    }
                    result
                }
            }
            // Pairs of unsigned shorts with the elements of an iterable
            10 -> {
                val shorts = (a[0] as ShortArray).asUShortArray()
                val other = a[1] as Iterable<Any?>
                val size = shorts.size
                // The result stops at the shorter input: three shorts with five elements give
                // three pairs.
                val result = ArrayList<Pair<UShort, Any?>>(minOf(other.collectionSizeOrDefault(10), size))
                var index = 0
                for (element in other) {
                    if (index >= size) break
                    result.add(shorts[index++] to element)
                }
                result
            }
            // Char with the smallest selector value, or null for an empty array
            11 -> {
                val chars = a[0] as CharArray
                val selector = a[1] as (Char) -> Comparable<Any?>
                if (chars.isEmpty()) {
                    null
                } else {
                    var min = chars[0]
                    // If ArrayDispatch returns 0, the first char is returned without calling
                    // selector.
                    val lastIndex = ArrayDispatch.dispatch(210626, chars) as Int
                    if (lastIndex == 0) {
                        min
                    } else {
                        var minValue = selector(min)
                        for (index in IntRange(1, lastIndex)) {
                            val candidate = chars[index]
                            val value = selector(candidate)
                            // A strict comparison keeps the earliest of several equal minima.
                            if (minValue > value) {
                                min = candidate
                                minValue = value
                            }
                        }
                        min
                    }
                }
            }
            else -> null
        }
    }
}
