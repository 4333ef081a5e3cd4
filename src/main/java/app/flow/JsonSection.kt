/*
 * Wraps a JSONObject as a node in a tree of Lifecycle owners, so callers can step into nested
 * objects by key, and adds a few standalone helpers for arrays, ranges and bytes. The constructor
 * stores the given object through a field found by reflection. getSection reads that field the
 * same way three times: to test for the key, to insert an empty child if the key is missing, and
 * to fetch the child. It then wraps the child in a new JsonSection whose parent is the current
 * section.
 */
package app.flow

import java.lang.reflect.Field
import java.util.NoSuchElementException
import org.json.JSONException
import org.json.JSONObject

/**
 * parent is kept as given, while json starts as null and is written only by the reflective set in
 * init.
 */
open class JsonSection(parent: Lifecycle?, json: JSONObject?) : Lifecycle {

    @JvmField
    var json: JSONObject? = null

    /**
     * Null for a root section; getSection passes this section as the parent of every child it
     * creates.
     */
    @JvmField
    val parent: Lifecycle? = parent

    init {
        // The JSON object is stored through a field whose class and name are decoded at runtime.
        val seed = RandomSource.nextInt()
        val classMask = 0x5bd305b9 xor 0x9323327d.toInt()
        val className = IterableArgumentChecker.rotateString("", (SeedState.getSeed() xor (classMask xor seed)).toShort())
        val fieldMask = 0x718ad769 xor 0x718aae67
        val key = KeySourceC.value()
        val fieldName = FormatDecryptor.decode("", (key xor fieldMask).toShort())
        try {
            val clazz = Class.forName(className)
            var field: Field
            if (true) {
                field = clazz.getField(fieldName)
            } else {
                field = clazz.getDeclaredField(fieldName)
            }
            // Access checks are turned off before the constructor's json argument is written into
            // this instance.
            field.isAccessible = true
            field.set(this, json)
        } catch (e: Throwable) {
        }
    }

    // Returns the child object stored under the holder's key, adding an empty one first if it is missing.
    open fun getSection(holder: JsonKey): JsonSection {
        // The class name is decoded one code point at a time, and each step mixes the character's
        // encoded length, its index, a key-table entry and the combined seed key.
        val seed = SeedState.getSeed()
        val classKey = (ConstantsF.initAndGetInt() xor (seed xor 0x3cdb545e)).toShort()
        val classCodes = IntArray("".length)
        val codePoints = CharReader("")
        var n = 0
        while (codePoints.hasNext()) {
            val nextChar = codePoints.nextChar()
            val decoder = CharCodec.forCode(nextChar)
            val encodedLength = decoder.encodedLength(nextChar)
            // The index is taken modulo the table size, so names longer than the table reuse its
            // entries from the start; with a 4-entry table, position 5 uses entry 1.
            val tableValue = KeyTable.table[n % KeyTable.table.size]
            val offset = classKey + n
            classCodes[n] = decoder.mapChar(encodedLength - (offset xor tableValue.toInt()))
            n++
        }
        // Only the first n code points form the name, since n counts how many the loop wrote.
        val className = String(classCodes, 0, n)
        val fieldMask = ConstantsB.value() xor (0x410fdab9 xor 0xa769dc5f.toInt())
        val fieldKey = (ConstantsB.value() xor (0x19a44454 xor 0x19a4388f)).toShort()
        // ConstantsB.value() is xored into fieldMask and then xored in again here, so if it
        // returns the same value both times, this argument reduces to the fixed constant
        // 0x410fdab9 xor 0xa769dc5f.
        val fieldName = StringSegmentReaderA.decrypt("", fieldKey, (fieldMask xor ConstantsB.value()).toShort())
        var obj: Any? = null
        try {
            val clazz = Class.forName(className)
            var field: Field
            if (true) {
                field = clazz.getField(fieldName)
            } else {
                field = clazz.getDeclaredField(fieldName)
            }
            field.isAccessible = true
            obj = field[this]
        } catch (e: Throwable) {
        }
        // holder.toString() is the key for the test, the insertion and the final get, so all three
        // refer to the same entry.
        if (!(obj as JSONObject).has(holder.toString())) {
            // A fresh empty object is inserted only when the key is absent, so an existing child
            // keeps its contents.
            val child = JSONObject()
            val classMask2 = 0x56886d33 xor 0x1bab2dfa
            val className2 = StringKeySourceB.readDecoded(
                "",
                (ConstantsF.initAndGetInt() xor (classMask2 xor 0xb2dc8e30.toInt())).toShort()
            )
            val fieldKey2 = (ConstantsF.initAndGetInt() xor ((0x5ad625cc xor 0x1b2d6fd5) xor 0xbe04b76c.toInt())).toShort()
            val fieldCodes2 = IntArray("".length)
            val codePoints2 = CharReader("")
            var n2 = 0
            while (codePoints2.hasNext()) {
                val nextChar2 = codePoints2.nextChar()
                val decoder2 = CharCodec.forCode(nextChar2)
                val encodedLength2 = decoder2.encodedLength(nextChar2)
                // Unlike the first loop, the index is xored with the key and then the encoded
                // length is added, with no table lookup.
                fieldCodes2[n2] = decoder2.mapChar((n2 xor fieldKey2.toInt()) + encodedLength2)
                n2++
            }
            val fieldName2 = String(fieldCodes2, 0, n2)
            var obj2: Any? = null
            try {
                val clazz = Class.forName(className2)
                var field3: Field
                if (true) {
                    field3 = clazz.getField(fieldName2)
                } else {
                    field3 = clazz.getDeclaredField(fieldName2)
                }
                field3.isAccessible = true
                obj2 = field3[this]
            } catch (e: Throwable) {
            }
            try {
                (obj2 as JSONObject).put(holder.toString(), child)
            } catch (e: JSONException) {
            }
        }
        // This stays null if get throws a JSONException, and the returned child then wraps null.
        var section: JSONObject? = null
        val classMask3 = (0x5f370283 xor 0x19805db7) xor 0xb948bbb2.toInt()
        val classMask4 = 0x444c7b86 xor 0xbbb389a8.toInt()
        val seed2 = SeedState.getSeed()
        val seed3 = SeedState.getSeed()
        val className3 = StringCharReader.decodeChar(
            "",
            (seed2 xor classMask3).toShort(),
            (classMask4 xor seed3).toShort()
        )
        val fieldMask3 = 0x344e42d4 xor 0x344e41a6
        val fieldMask4 = (0x328828d9 xor 0x55138dc2) xor 0x679b868e
        val mask = MaskSource.value()
        val mask2 = MaskSource.value()
        val fieldName3 = StringEncoderB.encodeChar(
            "",
            (fieldMask3 xor mask).toShort(),
            (mask2 xor fieldMask4).toShort()
        )
        var obj3: Any? = null
        try {
            val clazz = Class.forName(className3)
            var field4: Field
            if (true) {
                field4 = clazz.getField(fieldName3)
            } else {
                field4 = clazz.getDeclaredField(fieldName3)
            }
            field4.isAccessible = true
            obj3 = field4[this]
        } catch (e: Throwable) {
        }
        try {
            section = (obj3 as JSONObject).get(holder.toString()) as JSONObject
        } catch (e: JSONException) {
        }
        // Each call builds a new wrapper, so two calls with the same key give distinct JsonSection
        // objects over the same stored entry.
        return JsonSection(this, section)
    }

    companion object {

        /**
         * Masking with 0xFF removes sign extension, so byte -1 becomes 255 and byte 127 stays 127.
         */
        @JvmStatic
        fun Byte.toUnsigned(): Int = this.toInt() and 0xFF

        /**
         * Both bounds are passed to FloatClosedRange unchanged.
         */
        @JvmStatic
        fun floatRange(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> =
            FloatClosedRange(start, endInclusive)

        // Keeps only the bits of the sign-extended byte that are set in the masked key.
        @JvmStatic
        fun Byte.maskWithKey(): Int =
            (this.toLong() and (KeySourceC.longValue().toLong() xor 0x64b5864b21c137c7L)).toInt()

        /**
         * Adds the elements that the predicate rejects to destination, in array order, keeps
         * duplicates, and returns the same collection so calls can be chained.
         */
        @JvmStatic
        fun BooleanArray.filterNotTo(
            destination: MutableCollection<Boolean>,
            predicate: (Boolean) -> Boolean,
        ): MutableCollection<Boolean> {
            for (element in this) {
                if (!predicate(element)) destination.add(element)
            }
            return destination
        }

        /**
         * Boxes and appends every Short in array order, then returns destination itself.
         */
        @JvmStatic
        fun ShortArray.addAllTo(destination: MutableCollection<Short>): MutableCollection<Short> {
            for (element in this) destination.add(element)
            return destination
        }

        /**
         * Pairs elements by position and stops at the shorter input, so a 5-element list with a
         * 3-element array gives 3 results.
         */
        @JvmStatic
        fun <T, R, V> Iterable<T>.zipWith(other: Array<out R>, transform: (T, R) -> V): List<V> {
            val otherSize = other.size
            // The initial capacity is the smaller of the two sizes, taking 10 when the iterable is
            // not a Collection; this affects only the first allocation.
            val list = ArrayList<V>(minOf(if (this is Collection<*>) this.size else 10, otherSize))
            var i = 0
            for (element in this) {
                if (i >= otherSize) break
                list.add(transform(element, other[i]))
                i++
            }
            return list
        }

        @JvmStatic
        fun ByteArray.minWith(comparator: Comparator<Byte>): Byte {
            // An empty array has no minimum, so it throws instead of returning a byte.
            if (isEmpty()) throw NoSuchElementException()
            var min = this[0]
            // For a one-element array this range is empty, so that element is returned.
            for (i in 1..lastIndex) {
                val v = this[i]
                // min changes only when the comparator reports it is strictly greater, so among
                // equal minima the first one is kept.
                if (comparator.compare(min, v) > 0) min = v
            }
            return min
        }
    }
}
