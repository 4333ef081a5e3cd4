/*
 * Holds a boolean-array iterator plus two static helpers. One helper, dispatchStatic, picks a
 * small array, range, text or sequence operation from an integer code and a runtime seed, and
 * reads its operands from an untyped argument array. The other, findMatches, streams bytes from a
 * file and reports which byte patterns appear. The iterator keeps a single cursor that nextBoolean
 * advances and hasNext checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

class BooleanArrayIterator(val values: BooleanArray) : BooleanIterator() {
    var index = 0
    companion object {
        @JvmStatic
        fun dispatchStatic(code: Int, vararg args: Any?): Any? {
            val __seed = 0x3a11b7a xor SeedState.getSeed()
            // The branch depends on both code and the seed from SeedState, so the same code can
            // choose different branches; unmatched results return null.
            val __cb = code % __seed
            return when (__cb) {
                5 -> {
                    // Negative Ints convert to large UInt values, not clamped to zero.
                    val start = (args[0] as Int).toUInt()
                    val endExclusive = (args[1] as Int).toUInt()
                    // The bounds are unsigned, so this test only catches zero, where subtracting
                    // 1u would wrap; for example (2, 5) gives 2..4.
                    if (endExclusive <= 0u) UIntRange.EMPTY else UIntRange(start, endExclusive - 1u)
                }
                6 -> {
                    val bytes = args[0] as ByteArray
                    val keySelector = args[1] as (Byte) -> Any?
                    val result = LinkedHashMap<Any?, MutableList<Byte>>()
                    // LinkedHashMap keeps keys in the order they first appear, and each list keeps
                    // the input order.
                    for (element in bytes) { val key = keySelector(element); result.getOrPut(key) { mutableListOf() }.add(element) }
                    result
                }
                7 -> {
                    val array = args[0] as DoubleArray
                    if (array.isEmpty()) {
                        emptyList<Double>()
                    } else {
                        // Works on a mutable copy, so the input array is left unreversed.
                        val list = array.toMutableList()
                        list.reverse()
                        list
                    }
                }
                8 -> {
                    val buffer = args[0] as ByteArray
                    val startIndex = args[1] as Int
                    val endIndex = args[2] as Int
                    val strict = args[3] as Boolean
                    // Throws if the indexes are out of order or outside the buffer, before any
                    // decoding.
                    AbstractList.checkBoundsIndexes(startIndex, endIndex, buffer.size)
                    if (!strict) {
                        String(buffer, startIndex, endIndex - startIndex, Charsets.UTF_8)
                    } else {
                        val decoder = Charsets.UTF_8.newDecoder()
                        decoder.onMalformedInput(CodingErrorAction.REPORT)
                        decoder.onUnmappableCharacter(CodingErrorAction.REPORT)
                        // Strict mode throws CharacterCodingException on bad bytes, while the
                        // String constructor above substitutes replacement characters.
                        decoder.decode(ByteBuffer.wrap(buffer, startIndex, endIndex - startIndex)).toString()
                    }
                }
                9 -> {
                    val chars = args[0] as CharSequence
                    val operation = args[1] as (Int, Char, Char) -> Char
                    val lastIndex = chars.lastIndex
                    if (lastIndex >= 0) {
                        // Folds from the right with each index: for "abc" the result is op(0, 'a',
                        // op(1, 'b', 'c')).
                        var position = lastIndex - 1
                        var accumulator = chars[lastIndex]
                        while (position >= 0) {
                            accumulator = operation(position, chars[position], accumulator)
                            position--
                        }
                        accumulator
                    } else {
                        // This branch handles an empty sequence and always ends by throwing
                        // UnsupportedOperationException.
                        val key = (ConstantProvider485.getSeed() xor 0x5381).toShort().toInt()
                        val message = IntArray("".length)
                        var count = 0
                        val codePoints = CharReader("")
                        while (codePoints.hasNext()) {
                            val cp = codePoints.nextChar()
                            val charClass = CharCodec.forCode(cp)
                            message[count] = charClass.mapChar(key + key + count + charClass.encodedLength(cp))
                            count++
                        }
                        throw UnsupportedOperationException(String(message, 0, count))
                    }
                }
                11 -> {
                    val sequence = args[0] as Sequence<*>
                    val klass = args[1] as Class<*>
                    // The filter is lazy, so the type checks run only when the result is iterated.
                    sequence.filter { klass.isInstance(it) }
                }
                else -> null
            }
        }

        // Reads up to [total] bytes one at a time and returns the indexes of the patterns
        // that occur; on a mismatch a pattern's progress falls back through its shift table.
        @JvmStatic
        @Throws(IOException::class)
        fun findMatches(raf: RandomAccessFile, patterns: Array<DigestKey>,
                        shifts: Array<IntArray>, total: Long): Set<Int> {
            val hits = HashSet<Int>()
            val prog = IntArray(patterns.size)
            val n = patterns.size
            var pos = 0L
            while (pos < total) {
                // At end of file read returns -1, which never equals a masked byte, so progress
                // only falls back.
                val b = raf.read()
                var i = 0
                while (i < n) {
                    // Each pattern needs at least one byte, or indexing with prog[i] fails.
                    if (b == (patterns[i].bytes[prog[i]].toInt() and 0xFF)) {
                        prog[i]++
                        if (prog[i] == patterns[i].bytes.size) {
                            hits.add(i)
                            // Full match recorded; start this pattern over
                            prog[i] = 0
                        }
                    } else if (prog[i] != 0) {
                        // The shift table gives the progress to resume from after a mismatch at
                        // progress prog[i].
                        prog[i] = shifts[i][prog[i] - 1]
                        // Retries the same byte for this pattern at its shorter progress, the
                        // fallback step of Knuth-Morris-Pratt matching.
                        i--
                    }
                    i++
                }
                pos++
            }
            return hits
        }
    }

    override fun hasNext(): Boolean {
        return index < values.size
    }

    override fun nextBoolean(): Boolean {
        return try {
            values[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed increment so the cursor stays at values.size and hasNext remains
            // false.
            --index
            throw NoSuchElementException(e.message)
        }
    }
}
