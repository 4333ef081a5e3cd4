/*
 * Exposes a map's values as a read-only collection: size, contains and iterator each call dispatch
 * with a fixed code, and dispatch answers from the map or returns null for an unhandled code. The
 * companion's dispatchStatic picks one of six unrelated helpers the same way: a right fold over
 * characters, UTF-8 encoding of a substring, grouping chars by key, sorting a sequence, reversing
 * an int array and building a ULongRange. findInFile and findInRange scan bytes for the first of
 * several DigestKey patterns. They keep one match length per key and fall back through a per-key
 * failure table, in the manner of Knuth–Morris–Pratt.
 */
package app.flow

import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.SortedSet
import java.util.TreeSet
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractList
import kotlin.collections.AbstractMap
import kotlin.ranges.ULongRange
import kotlin.sequences.Sequence
import kotlin.text.Charsets

/** Read-only view of the values of [map]. */
class MapValueCollection(@JvmField val map: AbstractMap<*, Any?>) : AbstractCollection<Any?>() {
    /**
     * The members cast dispatch's result, so they depend on their codes reducing to the matching
     * branch rather than to the null default.
     */
    override val size: Int
        get() = (dispatch(393427) as Int)

    override fun contains(element: Any?): Boolean {
        return (dispatch(44604, element) as Boolean)
    }

    override fun iterator(): Iterator<Any?> {
        return (dispatch(129265) as Iterator<Any?>)
    }

    private fun dispatch(key: Int, vararg args: Any?): Any? {
        val i = key % (0x3a11b7a xor DispatchSeed.seed())
        return when (i) {
            1 -> map.size
            890 -> map.containsValue(args[0])
            // Iteration walks map.entries through MapValueIterator, so it follows the map's entry
            // order.
            2097 -> MapValueIterator(map.entries.iterator())
            else -> null
        }
    }

    fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatch(i, *os)
    }

    companion object {
        @JvmStatic
        @Throws(CharacterCodingException::class)
        fun dispatchStatic(
            initialSeed: Int,
            vararg args: Any?,
        ): Any? {
            val i = initialSeed % (0x3a11b7a xor DispatchSeed.seed())
            when (i) {
                5 -> {
                    var chars: kotlin.CharSequence = (args[0] as kotlin.CharSequence)
                    var operation: Function2<Char, Char, Char> = (args[1] as Function2<Char, Char, Char>)

                    // Right fold: the accumulator starts at the last character, and each earlier
                    // character is combined as operation(char, acc). For "abc" the result is
                    // op('a', op('b', 'c')); an empty sequence returns null.
                    var last: Int = 0
                    val masked: Int = chars.length - 1
                    if (masked < 0) {
                        return null
                    } else {
                        var acc: Char = chars[masked]
                        var startIndex: Int = masked - 1
                        while (startIndex >= last) {
                            acc = operation(chars[startIndex], acc)
                            startIndex -= 1
                        }

                        return acc
                    }
                }
                6 -> {
                    var encodedString : kotlin.String = (args[0] as kotlin.String)
                    var startIndex: Int = (args[1] as kotlin.Int)
                    var endIndex: Int = (args[2] as kotlin.Int)
                    val throwOnInvalid: Boolean = (args[3] as kotlin.Boolean)

                    // Throws IndexOutOfBoundsException unless 0 <= startIndex <= endIndex <=
                    // length.
                    java.util.Objects.checkFromToIndex(startIndex, endIndex, encodedString.length)
                    if (throwOnInvalid) {
                        var encoder: CharsetEncoder = Charsets.UTF_8.newEncoder()
                        // REPORT makes encode throw CharacterCodingException on input such as an
                        // unpaired surrogate instead of substituting a replacement.
                        encoder = encoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)
                        var charBuffer: CharBuffer = CharBuffer.wrap(encodedString, startIndex, endIndex)

                        var buffer: ByteBuffer = encoder.encode(charBuffer)

                        // When the backing array starts at offset 0 and holds exactly the encoded
                        // bytes, it is returned as is; otherwise the remaining bytes are copied
                        // out.
                        if (buffer.hasArray()) {
                            if (buffer.arrayOffset() == 0) {
                                if (buffer.remaining() == buffer.array().size) {
                                    return buffer.array()
                                }
                            }
                        }

                        val bytes = ByteArray(buffer.remaining())
                        buffer.get(bytes)
                        return bytes
                    } else {
                        // On the non-throwing path, String.toByteArray replaces unencodable
                        // characters with the encoder's default replacement.
                        val substring: kotlin.String = encodedString.substring(startIndex, endIndex)
                        return substring.toByteArray(Charsets.UTF_8)
                    }
                }
                7 -> {
                    var collection: kotlin.CharArray = (args[0] as kotlin.CharArray)
                    var keySelector: Function1<Char, Any?> = (args[1] as Function1<Char, Any?>)

                    // LinkedHashMap keeps keys in first-seen order, and each list keeps input
                    // order. For 'a','B','b' with a lowercasing selector the result is {a=[a],
                    // b=[B, b]}.
                    var destination: LinkedHashMap<Any?, MutableList<Char>> = LinkedHashMap<Any?, MutableList<Char>>()
                    for (element in (collection)) {
                        var key: Any? = keySelector(element)
                        var value = (destination).get(key)
                        if (value == null) {
                            var answer: MutableList<Char> = ArrayList<Char>()
                            (destination)[key] = answer
                            value = (answer)
                        }

                        (value).add((element))
                    }

                    return destination
                }
                8 -> {
                    var iterable: Sequence<*> = (args[0] as Sequence<*>)
                    // TreeSet sorts by natural order and drops duplicates. Elements must be
                    // mutually Comparable.
                    return iterable.toCollection(TreeSet<Any?>()) as SortedSet<*>
                }
                9 -> {
                    var indexArray: kotlin.IntArray = (args[0] as kotlin.IntArray)

                    // [1, 2, 3] becomes [3, 2, 1] as a new mutable list, leaving the array
                    // untouched.
                    if (indexArray.isEmpty()) {
                        return emptyList<Any?>()
                    } else {
                        var result: MutableList<Any?> = indexArray.toMutableList() as MutableList<Any?>
                        result.reverse()
                        return result
                    }
                }
                10 -> {
                    // The Longs are reinterpreted as unsigned, so a negative value becomes a very
                    // large ULong.
                    var start: ULong = (args[0] as Long).toULong()
                    var endExclusive: ULong = (args[1] as Long).toULong()
                    // Without this check, endExclusive 0 would wrap to ULong.MAX_VALUE after
                    // subtracting 1. start 2 with end 5 gives 2..4.
                    if (endExclusive <= 0uL) {
                        return ULongRange.EMPTY
                    } else {
                        return ULongRange(start, (endExclusive - 1uL))
                    }
                }
            }

            return null
        }

        // Searches the next `length` bytes of the file for any of the keys; on a mismatch the
        // failure table gives the shorter prefix to retry the same key with.
        @JvmStatic
        @Throws(IOException::class)
        fun findInFile(file: RandomAccessFile, keys: Array<DigestKey>, failTable: Array<IntArray>, length: Long): Int {
            // idxPerKey[k] counts how many leading bytes of key k match the most recent input.
            var idxPerKey: IntArray = IntArray(keys.size)
            var position: Long = 0L
            var endMarker: Int

            while (true) {
                // The marker is returned when length bytes have been consumed, and also when a
                // read yields a byte equal to it.
                endMarker = EndMarkerSeed.marker() xor 0x4787db2b
                if (position >= length) {
                    return endMarker
                }

                // Reads from the file's current pointer onward, one byte per pass.
                val byte: Int = file.read()
                if (byte == endMarker) {
                    break
                }

                var k = 0
                while (k < keys.size) {
                    // read returns 0..255 while key bytes are signed, so the key byte is masked
                    // before comparing.
                    if (byte == (keys[k].bytes[idxPerKey[k]].toInt() and 0xFF)) {
                        val j = (idxPerKey[k]) + 1
                        idxPerKey[k] = j

                        // The first key to be fully matched wins, and its index is returned.
                        if (j == keys[k].bytes.size) {
                            return k
                        }
                    } else if (idxPerKey[k] != 0) {
                        // A partial match shrinks to the failure-table length, and k-- retries the
                        // same key against the same byte. For example, if failTable[k][1] is 1,
                        // the byte is next compared with the key's second byte. Once the match
                        // length is 0, a mismatch moves on to the next key.
                        idxPerKey[k] = failTable[k][idxPerKey[k] - 1]
                        k--
                    }
                    k++
                }

                position++
            }

            return endMarker
        }

        // Same search as findInFile over the bytes read from `base`; -1 if nothing matches or reading fails.
        @JvmStatic
        fun findInRange(base: Long, keys: Array<DigestKey>, failTable: Array<IntArray>, idx: Long): Int {
            val collection = IntArray(keys.size)

            val bytes: ByteArray
            try {
                // idx is truncated to Int for the fetch, and any IOException makes the whole
                // search return -1.
                bytes = ByteRecordReader.fetchBytes(base, idx.toInt())
            } catch (e: IOException) {
                return -1
            }

            val size = bytes.size
            for (j in 0 until size) {
                var k = 0
                while (k < keys.size) {
                    // Both sides are signed Bytes here, so no masking is needed. Matching and
                    // fallback otherwise follow findInFile, with the search bounded by the fetched
                    // array rather than a count.
                    if (bytes[j] == keys[k].bytes[collection[k]]) {
                        val i2 = (collection[k]) + 1
                        collection[k] = i2

                        if (i2 == keys[k].bytes.size) {
                            return k
                        }
                    } else if (collection[k] != 0) {
                        collection[k] = failTable[k][collection[k] - 1]
                        k--
                    }
                    k++
                }
            }

            return -1
        }
    }
}
