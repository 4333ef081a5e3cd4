/*
 * Splits a string on the platform path separator and hands the pieces out one at a time through
 * the Enumeration interface. The no-argument constructor reads a system property whose name is
 * built at runtime by a char loop, while the other takes the string directly. Both pass it to
 * setSource, which must run before hasMoreElements or nextElement because tokenizer is lateinit.
 * The companion holds separate static helpers over lists, arrays, maps, flows, sequences and
 * ranges.
 */
package app.flow

import java.io.File
import java.util.Enumeration
import java.util.StringTokenizer
import kotlin.jvm.internal.Ref
import kotlin.ranges.OpenEndRange
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.Flow

open class TokenEnumeration : Enumeration<Any?> {
    /**
     * Assigned by setSource, which both constructors call; a read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tokenizer: StringTokenizer

    constructor() {
        // Decodes the name of the system property to split
        val mask = MixSeed.value() xor 0x21c152e0
        val first = (ShiftSeed.value() xor mask).toShort().toInt()
        val second = (ShiftSeed.value() xor 0x6e4e).toShort().toInt()
        val codes = IntArray("".length)
        val cursor = CharReader("")
        var index = 0
        while (cursor.hasNext()) {
            val code = cursor.next()
            val codec = CharCodec.of(code)
            val value = codec.encodedLength(code)
            val shifts = ShiftTable.shifts
            // The shift table is reused cyclically, so each position takes the entry at index
            // modulo the table size.
            val shift = shifts[index % shifts.size].toInt()
            val offset = first + first + index * second
            codes[index] = codec.mapChar((shift xor offset) + value)
            index++
        }
        // An absent property gives null, which setSource rejects with IllegalArgumentException.
        setSource(System.getProperty(String(codes, 0, index)))
    }

    constructor(src: String) {
        setSource(src)
    }

    override fun hasMoreElements(): Boolean = tokenizer.hasMoreElements()

    /**
     * nextToken throws NoSuchElementException once the tokens run out.
     */
    override fun nextElement(): String = tokenizer.nextToken()

    open fun setSource(src: String?) {
        if (src !== null) {
            // Delimiters are not returned and consecutive separators produce no empty tokens, so
            // "a::b" with ':' yields a then b.
            tokenizer = StringTokenizer(src, File.pathSeparator)
        } else {
            throw IllegalArgumentException()
        }
    }

    companion object {
        @JvmStatic
        fun indexOfElement(list: List<Any?>, element: Any?): Int {
            // Compares with equals and returns -1 when the element is absent.
            return list.indexOf(element)
        }

        @JvmStatic
        fun mapBytesIndexed(bytes: ByteArray, transform: (Int, Byte) -> Any?): List<Any?> {
            val list = ArrayList<Any?>(bytes.size)
            var index = 0
            for (b in bytes) {
                list.add(transform(index, b))
                index++
            }
            return list
        }

        @JvmStatic
        fun associateLongsTo(
            values: LongArray,
            destination: MutableMap<Any?, Any?>,
            transform: (Long) -> Pair<Any?, Any?>
        ): MutableMap<Any?, Any?> {
            for (value in values) {
                val pair = transform(value)
                // A later pair whose key is already present overwrites the earlier value.
                destination.put(pair.first, pair.second)
            }
            return destination
        }

        @JvmStatic
        suspend fun firstMatching(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            val ref = Ref.ObjectRef<Any?>()
            // EMPTY tells "no match stored" apart from a matching element that is itself null.
            ref.element = PendingMarker.EMPTY
            val collector = FirstMatchCollector(predicate, ref)
            try {
                flow.collect(collector)
            } catch (e: FlowAbortException) {
                // Only an abort naming this collector is swallowed, so aborts raised for other
                // collectors still propagate.
                if (e.collector !== collector) throw e
            }
            val element = ref.element
            // If the marker is still present, nothing satisfied the predicate, and the message
            // ends with the predicate's toString.
            if (element === PendingMarker.EMPTY) {
                val firstKey = (TextSeed.value() xor -23567).toShort()
                val secondKey = (TextSeed.value() xor -18390).toShort()
                throw NoSuchElementException(TextDecoder.decode("", firstKey, secondKey) + predicate)
            }
            return element
        }

        @JvmStatic
        fun transformedCopy(values: FloatArray): FloatArray {
            // An empty array is returned as is. Otherwise only the copy is handed to
            // ArrayDispatch, so the caller's array is never passed to it.
            if (values.isEmpty()) {
                return values
            }
            val copy = values.copyOf()
            ArrayDispatch.dispatch(79488, copy)
            return copy
        }

        @JvmStatic
        fun forEachIndexedInSequence(sequence: Sequence<Any?>, action: (Int, Any?) -> Unit) {
            sequence.forEachIndexed(action)
        }

        @JvmStatic
        fun containsLong(range: OpenEndRange<Int>, value: Long): Boolean {
            // A value outside Int range cannot lie in an Int range and yields false. For example,
            // 5_000_000_000L gives false, while 3L is checked as 3.
            val narrowed = if (value in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) value.toInt() else null
            return if (narrowed != null) range.contains(narrowed) else false
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun reversedUnsigned(values: LongArray): List<ULong> {
            // asULongArray views the same storage as unsigned, so -1L reads as
            // 18446744073709551615.
            val unsigned = values.asULongArray()
            if (unsigned.isEmpty()) {
                return emptyList()
            }
            // toMutableList copies the values, so reversing the list leaves the input array
            // unchanged.
            val list = unsigned.toMutableList()
            list.reverse()
            return list
        }
    }
}
