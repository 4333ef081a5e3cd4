/*
 * Holds a three-part version of major, minor and patch numbers as Longs and compares versions part
 * by part. A version is built either from three numbers or by splitting a string on a separator
 * that is rebuilt from remapped code points at runtime. toString joins the parts with a separator
 * rebuilt in a similar way. The companion object carries standalone array, collection and string
 * helpers that the constructors and comparison do not call.
 */
package app.flow

import java.util.regex.Pattern

open class SemanticVersion {
    companion object {
        /**
         * Returns a new array with the elements in reverse order, using an end index obtained from
         * ArrayBoundsDispatcher.
         */
        @JvmStatic
        fun reversedFloats(flts: FloatArray): FloatArray {
            // An empty input is returned as the same instance, not a copy.
            if (flts.isEmpty()) return flts
            val fltsRet = FloatArray(flts.size)
            val n = ArrayBoundsDispatcher.dispatch(55640, flts) as Int
            // Element i lands at index n - i, so indexes 0..n come out mirrored and any slot past
            // n keeps 0f.
            for (i in 0..n) {
                fltsRet[n-i] = flts[i]
            }
            return fltsRet
        }
        /**
         * Splits pairs into a list of first values and a list of second values.
         */
        @JvmStatic
        fun <A,B> unzip(xs:Iterable<Pair<A,B>>):Pair<List<A>, List<B>> {
            // A plain Iterable gives no size up front, so both lists start at capacity 10 and grow
            // as needed.
            val expectedSize = if (xs is Collection<*>) xs.size else 10
            val result = Pair(ArrayList<A>(expectedSize), ArrayList<B>(expectedSize))

            // Both lists fill in one pass, so index k of each list comes from the k-th pair.
            for (value in xs) {
                result.first.add(value.first)
                result.second.add(value.second)
            }

            return result
        }
        /**
         * Compares as unsigned values: 200u beats 100u, though as a signed byte 200 would be -56.
         * With no extra bytes, b is returned.
         */
        @JvmStatic
        fun maxUnsigned(b: UByte, vararg bytes: UByte): UByte {
            var m = b
            var i = 0
            while (true) {
                if (i < bytes.size) {
                    val e = bytes[i]
                    if (m < e) m = e
                } else break
                i++
            }
            return m
        }

        @JvmStatic
        fun <T> groupByLong(xs: LongArray, selector: (Long) -> T): Map<T, List<Long>> {
            // LinkedHashMap keeps keys in first-seen order and each list keeps input order, so [1,
            // 2, 3] with it % 2 gives {1=[1, 3], 0=[2]}.
            val map: LinkedHashMap<T, MutableList<Long>> = LinkedHashMap<T, MutableList<Long>>()
            for (i in xs) {
                val key = selector(i)
                // A key's list is created and stored only the first time that key appears.
                val list = map.get(key) ?: run { val ans = ArrayList<Long>(); map.put(key,ans); ans }
                list.add(i)
            }
            return map
        }
        @JvmStatic
        fun replaceChars(str:String, oldChar: Char, newChar: Char, ignoreCase: Boolean = false): String {
            if (!ignoreCase) return str.replace(oldChar, newChar)
            return buildString(str.length) {
                for (c in str) {
                    // Char.equals with ignoreCase lets 'a' match 'A', but the inserted char is
                    // always newChar as given, so "Aa" with 'a' to 'x' gives "xx".
                    append(if (c.equals(oldChar, ignoreCase)) newChar else c)
                }
            }
        }

        /**
         * Compares two arrays element by element, looking into nested arrays of any element type.
         */
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun deepEquals(x:Array<*>?, y:Array<*>?):Boolean {
            if (x === y) return true
            if ((x == null) || (y == null) || (x.size != y.size)) return false
            for (a in x.indices) {
                val c = x[a]
                val d = y[a]
                // The same reference, or null on both sides, counts as equal and skips the type
                // checks.
                if (c === d) continue
                if ((c == null) || (d == null)) return false
                // Nested object arrays recurse; primitive and unsigned arrays compare by content.
                if (c is Array<*> && d is Array<*>) {
                    if (!deepEquals(c, d)) return false
                } else if (c is ByteArray && d is ByteArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is ShortArray && d is ShortArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is IntArray && d is IntArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is LongArray && d is LongArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is FloatArray && d is FloatArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is DoubleArray && d is DoubleArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is CharArray && d is CharArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is BooleanArray && d is BooleanArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is UByteArray && d is UByteArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is UShortArray && d is UShortArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is UIntArray && d is UIntArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c is ULongArray && d is ULongArray) {
                    if (!c.contentEquals(d)) return false
                } else if (c != d) return false
            }
            return true
        }
    }

    constructor(major: Long, minor: Long, patch: Long) {
        this.major = major
        this.minor = minor
        this.patch = patch
    }
    /**
     * All three parts are vals set once by a constructor, so they never change after construction.
     */
    val major: Long
    val minor: Long
    val patch: Long

    /**
     * Each part that is missing or is not a valid Long becomes 0.
     */
    constructor(s: String) {
        // Decodes the separator between the version parts
        val k1 = KeySourceC.value()
        val k = ConstantsD.value()
        val ek: Short = (k1 xor 0xD44E433B.toInt() xor k).toShort()
        // Each code point is remapped with a KeyTable entry picked by its position modulo the
        // table size, combined with ek and that position.
        fun mapAt(i: Int, cp: Int): Int {
            val c = CharCodec.forCode(cp)
            val e = c.encodedLength(cp)
            val rot = KeyTable.table[i % KeyTable.table.size]
            return c.mapChar(e - (rot.toInt() xor (ek + i)))
        }
        val sb = StringBuilder()
        var clsIdx = 0
        val codePoints = CharReader("")
        while (codePoints.hasNext()) {
            val cp = codePoints.nextCodePoint()
            sb.appendCodePoint(mapAt(clsIdx++, cp))
        }
        val splitter = sb.toString()
        // Pattern.quote makes the separator match literally, so regex metacharacters in it have no
        // special meaning.
        val components = Pattern.compile(Pattern.quote(splitter)).split(s)
        // Components past the third are ignored; for example, parts 1 and x give major 1, minor 0
        // and patch 0.
        val majorC = if (components.size >= 1) try { components[0].toLong() } catch (e: NumberFormatException) { 0L } else 0L
        val minorC = if (components.size >= 2) try { components[1].toLong() } catch (e: NumberFormatException) { 0L } else 0L
        val patchC = if (components.size >= 3) try { components[2].toLong() } catch (e: NumberFormatException) { 0L } else 0L
        major = majorC
        minor = minorC
        patch = patchC
    }
    /**
     * Checks major, then minor, then patch, and stops at the first that differs: 2.0.0 is newer
     * than 1.9.9, and equal versions give false.
     */
    open fun isNewerThan(other: SemanticVersion): Boolean {
        return major>other.major || major==other.major && minor>other.minor || major==other.major && minor==other.minor && patch>other.patch
    }
    override fun toString(): String {
        // Decodes the separator between the version parts
        val k = ConstantsA.value()
        val ek: Short = (k xor 0x7CDD).toShort()
        // Unlike the parser's mapping, each new value depends only on ek, the position and the
        // encoded length, and uses no KeyTable entry.
        fun mapAt(i: Int, cp: Int): Int {
            val c = CharCodec.forCode(cp)
            val e = c.encodedLength(cp)
            return c.mapChar(ek + ek + ek + i + e)
        }
        val sb = StringBuilder()
        var clsIdx = 0
        val codePoints = CharReader("")
        while (codePoints.hasNext()) {
            val cp = codePoints.nextCodePoint()
            sb.appendCodePoint(mapAt(clsIdx++, cp))
        }
        val joiner = sb.toString()
        return "$major$joiner$minor$joiner$patch"
    }
}
