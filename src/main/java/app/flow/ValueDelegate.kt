/*
 * Holds one value behind a Kotlin property delegate and offers stateless static helpers over
 * longs, unsigned ints, floats and iterables, plus a four-byte stream header check. Reading the
 * delegate before any write throws IllegalStateException carrying the property name.
 */
package app.flow

import java.io.IOException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValueDelegate : ReadWriteProperty<Any?, Any> {
    @JvmField
    var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return value ?: throw IllegalStateException(property.name)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        this.value = value
    }

    companion object {
        @JvmStatic
        fun minOfLongs(a: Long, vararg others: Long): Long {
            var min = a
            for (e in others) {
                min = Math.min(min, e)
            }
            return min
        }

        @JvmStatic
        fun sumOfUInt(elements: Iterable<UInt>): UInt {
            // Unsigned addition wraps modulo 2^32 on overflow instead of throwing.
            var sum = 0u
            for (element in elements) {
                sum += element
            }
            return sum
        }

        @JvmStatic
        fun <C : MutableCollection<in Long>> filterIndexedTo(
            array: LongArray,
            destination: C,
            predicate: (Int, Long) -> Boolean
        ): C {
            var index = 0
            for (element in array) {
                // The index advances for every element, matched or not, so the predicate sees
                // array positions.
                if (predicate(index++, element)) {
                    destination.add(element)
                }
            }
            return destination
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dropLastWhile(array: LongArray, predicate: (Long) -> Boolean): List<Long> {
            // Scans from the end and keeps the prefix up to the first failing element. For [1, 5,
            // 2] with it < 3, index 1 fails, count is 2, one element is dropped, giving [1, 5]; if
            // all match, the result is empty.
            for (index in array.lastIndex downTo 0) {
                if (!predicate(array[index])) {
                    val count = index + 1
                    require(count >= 0) {
                        "$count${StringDecoder.decode("", (SignatureSeed.seed() xor 0x775c).toShort())}"
                    }
                    return array.dropLast((array.size - count).coerceAtLeast(0))
                }
            }
            return emptyList()
        }

        @JvmStatic
        fun <T> takeWhile(iterable: Iterable<T>, predicate: (T) -> Boolean): List<T> {
            val list = ArrayList<T>()
            for (item in iterable) {
                // Items after the first failure are never examined, even if they would match.
                if (!predicate(item)) {
                    break
                }
                list.add(item)
            }
            return list
        }

        @JvmStatic
        fun minOrNull(array: Array<Float>): Float? {
            if (array.isEmpty()) {
                return null
            }
            var min = array[0]
            for (i in 1..array.lastIndex) {
                // Math.min returns NaN when either argument is NaN, so one NaN makes the result
                // NaN.
                min = Math.min(min, array[i])
            }
            return min
        }

        // Reads a 4-byte header and compares it with the expected signature bytes.
        @JvmStatic
        @Throws(IOException::class)
        fun hasSignature(source: java.io.InputStream): Boolean {
            val size = 4
            val bytes = ByteArray(size)
            // One read call may return fewer than four bytes; any count but four gives false.
            val read = source.read(bytes)
            var matches = false
            if (read == size) {
                val first = bytes[0].toInt()
                val firstSeed = SignatureSeed.seed()
                if (first == ((firstSeed and 429498029) or (firstSeed.inv() and 0xe6666152.toInt()))
                    && bytes[1].toInt() == (HeaderSeed.seed() xor 0xd44e0851.toInt())
                ) {
                    val third = bytes[2].toInt()
                    if (third == (MarkerSeed.seed() xor 0x370ffaf5)) {
                        // The position of this fourth checked byte is itself derived from a seed.
                        if (bytes[IndexSeed.seed() xor 0xb87824d7.toInt()].toInt() == 0x46) {
                            matches = true
                        }
                    }
                }
                return matches
            }
            return false
        }
    }
}
