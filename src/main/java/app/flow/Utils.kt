/*
 * Static helpers for unsigned ranges, UTF-8 decoding, right-to-left character folding,
 * bounds-checked reads, copying reversal, reflective static field reads and per-pattern tables
 * built from byte runs. Each helper works only on its own arguments.
 */
package app.flow

import kotlin.ranges.UIntRange

class Utils {
    companion object {

        // Range from start up to, but not including, end; both are read as unsigned shorts.
        @JvmStatic
        fun uIntRangeOf(start: Short, end: Short): UIntRange {
            val endValue = end.toUShort().toUInt()
            // An end of 0 gives an empty range, because end - 1 would wrap around as an unsigned
            // value.
            if (endValue <= 0u) return UIntRange.EMPTY
            // The end is made inclusive, so start 2 and end 5 give 2..4. A negative short such as
            // -1 reads as 65535.
            return UIntRange(start.toUShort().toUInt(), endValue - 1u)
        }

        @JvmStatic
        fun decodeBytes(bytes: ByteArray): String =
            String(bytes, Charsets.UTF_8)

        @JvmStatic
        fun foldLastChar(
            seq: CharSequence,
            op: (Char, acc: Char) -> Char,
        ): Char {
            val lastIndex = seq.lastIndex
            // An empty sequence has no seed value to start the fold, so it throws.
            if (lastIndex < 0) throw UnsupportedOperationException("")
            // Folds from the right. For "abc" it calls op('b', 'c') first, then op('a', result).
            var accumulator = seq[lastIndex]
            for (i in lastIndex - 1 downTo 0) {
                accumulator = op(seq[i], accumulator)
            }
            return accumulator
        }

        @JvmStatic
        fun getOrNullAt(a: ShortArray, idx: Int): Short? =
            if (idx >= 0 && idx <= a.lastIndex) a[idx] else null

        @JvmStatic
        fun reversedOrEmpty(chars: CharArray): List<Char> =
            if (chars.isEmpty()) emptyList()
            else chars.toMutableList().also { r -> r.reverse() }

        @JvmStatic
        fun readStaticField(): ReflectedInstance? {
            // Any failure in the class lookup, field lookup or access gives null instead of an
            // exception.
            return runCatching {
                val clazz = Class.forName("")
                val field = clazz.getDeclaredField("")
                // This lets the code read a field that is not public. The null receiver below
                // means the field is static.
                field.isAccessible = true
                field.get(null)

            }.getOrNull() as ReflectedInstance?

        }

        @JvmStatic
        fun buildPrefixTables(patterns: Array<DigestKey>): Array<IntArray> {
            return Array(patterns.size) { p ->
                val keys = patterns[p]
                val bytes = keys.bytes
                val arr = IntArray(bytes.size)
                var k = 0
                // Entry 0 stays 0. For bytes [5, 5, 5, 7], steps i = 1 and 2 match, giving k = 1
                // and 2, and step 3 differs, resetting k to 0, so the table is [0, 1, 2, 0].
                for (i in 1 until bytes.size) {
                    // Length of the run of bytes equal to the byte at k, kept within a byte.
                    if (bytes[i] == bytes[k]) {
                        k = (k + 1).toByte().toInt()
                    } else {
                        k = 0
                    }
                    arr[i] = k

                }
                arr

            }
        }
    }
}
