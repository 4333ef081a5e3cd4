/*
 * Reads one record from a ByteStreamReader as a version int followed by an offset and a size, with
 * two bytes and a short skipped either before or after them depending on the reader's compact
 * flag. The companion holds separate generic helpers for maps, comparisons, arrays and character
 * sequences.
 */
package app.flow

import java.io.IOException

class Record @Throws(IOException::class) constructor(reader: ByteStreamReader) {

    val version: Int
    val offset: Long
    val size: Long

    init {
        version = reader.readInt()
        // In compact mode the skipped fields come before the offset and the size uses
        // readCompactLong, while otherwise they trail the size, so the read order must match the
        // writer's layout.
        if (reader.isCompact) {
            reader.readByte()
            reader.readByte()
            reader.readShort()
            offset = reader.readLong()
            size = reader.readCompactLong()
        } else {
            offset = reader.readLong()
            size = reader.readLong()
            reader.readByte()
            reader.readByte()
            reader.readShort()
        }
    }

    companion object {
        @JvmStatic
        fun <K, V> Map<K, V>.withPairs(vararg pairs: Pair<K, V>): Map<K, V> {
            // Returns a new map either way, and later pairs overwrite earlier values for duplicate
            // keys.
            return if (isEmpty()) mapOf(*pairs) else toMutableMap().apply { putAll(pairs) }
        }

        @JvmStatic
        fun <T> maxOfThree(a: T, b: T, c: T, comparator: Comparator<in T>): T {
            // On ties the earlier argument wins, so three equal values return a.
            return maxOf(a, maxOf(b, c, comparator), comparator)
        }

        @JvmStatic
        fun FloatArray.toFloatList(): List<Float> {
            val list = ArrayList<Float>(size)
            for (value in this) {
                list.add(value)
            }
            return list
        }

        @JvmStatic
        fun CharSequence.endsWith(suffix: CharSequence, ignoreCase: Boolean): Boolean {
            return if (!ignoreCase && this is String && suffix is String) {
                this.endsWith(suffix)
            } else {
                // A suffix longer than the receiver gives a negative start offset, which makes
                // regionMatches return false.
                regionMatches(length - suffix.length, suffix, 0, suffix.length, ignoreCase)
            }
        }

        @JvmStatic
        fun BooleanArray.firstMatch(predicate: (Boolean) -> Boolean): Boolean {
            for (element in this) {
                // Returns the matching element itself, not whether a match exists, and an empty or
                // unmatched array throws.
                if (predicate(element)) return element
            }
            throw NoSuchElementException("")
        }

        @JvmStatic
        fun ByteArray.partitionBytes(predicate: (Byte) -> Boolean): Pair<List<Byte>, List<Byte>> {
            val first = ArrayList<Byte>()
            val second = ArrayList<Byte>()
            // Both lists keep the array's original order, with matches in first.
            for (b in this) {
                if (predicate(b)) {
                    first.add(b)
                } else {
                    second.add(b)
                }
            }
            return Pair(first, second)
        }
    }
}
