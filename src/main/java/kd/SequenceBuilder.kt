/*
 * Wraps a JSONObject held in a public field that is found by reflection, and offers keyed child
 * access plus a few standalone collection helpers. Each constructor builds the object, derives a
 * class name and a field name at run time from the Key* values through per-character arithmetic,
 * and stores the object into that field of this instance. toString and getOrCreateChild derive
 * names the same way and read the object back. Every reflective lookup catches any Throwable, so a
 * name that fails to resolve stores or reads nothing, and later casts of the missing value fail
 * instead. The companion helpers share no state with the instance.
 */
package kd

import java.lang.reflect.Field
import org.json.JSONException
import org.json.JSONObject
import app.flow.CharCodec
import app.flow.KeyBase
import app.flow.KeyMask
import app.flow.KeyOffset
import app.flow.KeyPart
import app.flow.KeySalt
import app.flow.KeyShift
import app.flow.KeyStep
import app.flow.KeyTable
import app.flow.KeyTweak
import app.flow.MaskDecoder
import app.flow.PairDecoder
import app.flow.ShiftDecoder
import app.flow.CharReader

class SequenceBuilder : JsonBacked {

    @JvmField
    var json: JSONObject? = null

    constructor() {
        val value = JSONObject()
        val base = KeyBase.value()
        val classMask = 0x370fe874
        val classMixed = base xor classMask
        val mask = KeyMask.value()
        // The key is the mixed int cut to a signed 16-bit value and widened back, so only the low
        // 16 bits survive: 0x12345 becomes 0x2345, and 0x18000 becomes -32768.
        val classKey = (mask xor classMixed).toShort().toInt()
        val classChars = IntArray("".length)
        val classCursor = CharReader("")
        var classLength = 0
        // Each code point is mapped to a codec value, shifted down by the key xor the current
        // index, and mapped back; with key 5, index 2 is shifted by 5 xor 2 = 7. The output array
        // has one slot per input char, which is enough because there are never more code points
        // than chars.
        while (classCursor.hasNext()) {
            val codePoint = classCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            classChars[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey xor classLength))
            classLength++
        }
        val className = String(classChars, 0, classLength)
        val fieldMask = -22246
        val fieldStep = (KeyOffset.value() xor -6285).toShort().toInt()
        val offset = KeyOffset.value()
        val fieldBase = (offset xor fieldMask).toShort().toInt()
        val fieldChars = IntArray("".length)
        val fieldCursor = CharReader("")
        var fieldLength = 0
        while (fieldCursor.hasNext()) {
            val codePoint = fieldCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            val decoded = codec.toValue(codePoint)
            // Here the shift grows with the index and also subtracts a fixed base: with step 3 and
            // base 10, index 4 subtracts 3 + 4 + 10 = 17.
            fieldChars[fieldLength] = codec.fromValue(decoded - (fieldStep + fieldLength) - fieldBase)
            fieldLength++
        }
        val fieldName = String(fieldChars, 0, fieldLength)
        // Class.forName loads and initializes the named class; a failure there, in getField or in
        // set is caught, and then no object is stored.
        try {
            val c = Class.forName(className)
            val field: Field = if (1 != 0) {
                c.getField(fieldName)
            } else {
                c.getDeclaredField(fieldName)
            }
            // Access checks are switched off before the write, so set is not refused for reasons
            // of visibility.
            field.isAccessible = true
            field.set(this, value)
        } catch (e: Throwable) {
            // lookup failures are ignored
        }
    }

    /** Initialize the `SequenceBuilder` with input `String`.
     * @param str A JSON `String`; when it can't be parsed an empty object is used.
     */
    constructor(str: String) {
        // Malformed input is not reported: any JSONException yields an empty object, so an invalid
        // string and "{}" produce the same builder.
        val value: JSONObject = try {
            JSONObject(str)
        } catch (ex: JSONException) {
            JSONObject()
        }
        val classMask = 0x7ba0
        val salt = KeySalt.value()
        // The class name uses one 16-bit key, and the field name uses a pair of keys, each made
        // from KeySalt xor a different constant.
        val className = ShiftDecoder.decode("", (classMask xor salt).toShort())
        val fieldMask = 0x3b2a
        val fieldStepMask = 0x599f
        val firstSalt = KeySalt.value()
        val secondSalt = KeySalt.value()
        val fieldName = PairDecoder.decode(
            "",
            (firstSalt xor fieldMask).toShort(),
            (secondSalt xor fieldStepMask).toShort()
        )
        try {
            val c = Class.forName(className)
            val field: Field = if (1 != 0) {
                c.getField(fieldName)
            } else {
                c.getDeclaredField(fieldName)
            }
            field.isAccessible = true
            field.set(this, value)
        } catch (e: Throwable) {
            // lookup failures are ignored
        }
    }

    /**
     * Reads the stored object back by reflection and returns its JSON text; if the lookup fails,
     * holder stays null and the cast at the return throws instead of producing a string.
     */
    override fun toString(): String {
        val tweak = KeyTweak.value()
        val classMask = 0x478789d0
        val classMixed = tweak xor classMask
        val step = KeyStep.value()
        val className = ShiftDecoder.decode("", (step xor classMixed).toShort())
        val fieldName = PairDecoder.decode(
            "",
            (KeyOffset.value() xor -4315).toShort(),
            (KeyOffset.value() xor -24367).toShort()
        )
        var holder: Any? = null
        try {
            val c = Class.forName(className)
            val field: Field = if (1 != 0) {
                c.getField(fieldName)
            } else {
                c.getDeclaredField(fieldName)
            }
            field.isAccessible = true
            holder = field.get(this)
        } catch (e: Throwable) {
            // lookup failures are ignored
        }
        return (holder as JSONObject).toString()
    }

    /** Returns the child object stored under the string form of [id], creating an empty one when missing.
     * - Returns: The child builder, or null when the child can't be read
     */
    fun getOrCreateChild(id: Holder2): ByteDecoder? {
        // For the owner name, the key doubled plus the index is xored with a KeyTable entry chosen
        // cyclically by index, then added to the character's value; with a table of size 4, index
        // 5 uses entry 1.
        val shift = KeyShift.value()
        val ownerMask = -60896666
        val ownerMixed = shift xor ownerMask
        val step = KeyStep.value()
        val ownerKey = (step xor ownerMixed).toShort().toInt()
        val ownerChars = IntArray("".length)
        val ownerCursor = CharReader("")
        var ownerLength = 0
        while (ownerCursor.hasNext()) {
            val codePoint = ownerCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            val decoded = codec.toValue(codePoint)
            val table = KeyTable.values
            val tableValue = table[ownerLength % table.size].toInt()
            val offset = ownerKey + ownerKey + ownerLength
            ownerChars[ownerLength] = codec.fromValue((tableValue xor offset) + decoded)
            ownerLength++
        }
        val ownerName = String(ownerChars, 0, ownerLength)
        val firstMask = 7726
        val secondMask = 26510
        val firstShift = KeyShift.value()
        val firstKey = (firstShift xor firstMask).toShort().toInt()
        val secondShift = KeyShift.value()
        val secondKey = (secondMask xor secondShift).toShort().toInt()
        val memberChars = IntArray("".length)
        val memberCursor = CharReader("")
        var memberLength = 0
        while (memberCursor.hasNext()) {
            val codePoint = memberCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            val decoded = codec.toValue(codePoint)
            val table = KeyTable.values
            val tableValue = table[memberLength % table.size].toInt()
            // Unlike the owner loop, the index is scaled by secondKey: with firstKey 2 and
            // secondKey 3, index 4 gives 2 + 2 + 12 = 16.
            val offset = firstKey + firstKey + memberLength * secondKey
            memberChars[memberLength] = codec.fromValue((tableValue xor offset) + decoded)
            memberLength++
        }
        val memberName = String(memberChars, 0, memberLength)
        var holder: Any? = null
        try {
            val c = Class.forName(ownerName)
            val field: Field = if (1 != 0) {
                c.getField(memberName)
            } else {
                c.getDeclaredField(memberName)
            }
            field.isAccessible = true
            holder = field.get(this)
        } catch (e: Throwable) {
            // lookup failures are ignored
        }
        // Children are keyed by id.toString(), so two ids with equal string forms share one child.
        // A missing key gets a fresh empty object, and an existing value is left untouched
        // whatever its type.
        if (!(holder as JSONObject).has(id.toString())) {
            val created = JSONObject()
            val createMask = -10736
            val createOffset = KeyOffset.value()
            val createKey = (createMask xor createOffset).toShort().toInt()
            val createChars = IntArray("".length)
            val createCursor = CharReader("")
            var createLength = 0
            while (createCursor.hasNext()) {
                val codePoint = createCursor.next()
                val codec = CharCodec.forCodePoint(codePoint)
                val decoded = codec.toValue(codePoint)
                // Adds three times the key plus the index to each character value; with key 4,
                // index 1 adds 13.
                val tripled = createKey + createKey + createKey
                createChars[createLength] = codec.fromValue(tripled + createLength + decoded)
                createLength++
            }
            val createClassName = String(createChars, 0, createLength)
            val createFieldMask = -16627
            val createFieldOffset = KeyOffset.value()
            val createFieldName = MaskDecoder.decode("", (createFieldOffset xor createFieldMask).toShort())
            var target: Any? = null
            try {
                val c = Class.forName(createClassName)
                val field: Field = if (1 != 0) {
                    c.getField(createFieldName)
                } else {
                    c.getDeclaredField(createFieldName)
                }
                field.isAccessible = true
                target = field.get(this)
            } catch (e: Throwable) {
                // lookup failures are ignored
            }
            // A JSONException from put is swallowed, so a failed insert only shows up later, when
            // the key is read back.
            try {
                (target as JSONObject).put(id.toString(), created)
            } catch (e: JSONException) {
            }
        }
        // The object is fetched again through a separate lookup rather than by reusing holder, so
        // this read goes through whatever field these names resolve to.
        val readMask = 11634
        val part = KeyPart.value()
        val readKey = (readMask xor part).toShort().toInt()
        val readChars = IntArray("".length)
        val readCursor = CharReader("")
        var readLength = 0
        while (readCursor.hasNext()) {
            val codePoint = readCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            readChars[readLength] = codec.fromValue(codec.toValue(codePoint) - (readKey xor readLength))
            readLength++
        }
        val readClassName = String(readChars, 0, readLength)
        val readFieldMask = 27531
        val readStep = (KeyTweak.value() xor 11582).toShort().toInt()
        val readTweak = KeyTweak.value()
        val readBase = (readFieldMask xor readTweak).toShort().toInt()
        val readFieldChars = IntArray("".length)
        val readFieldCursor = CharReader("")
        var readFieldLength = 0
        while (readFieldCursor.hasNext()) {
            val codePoint = readFieldCursor.next()
            val codec = CharCodec.forCodePoint(codePoint)
            val decoded = codec.toValue(codePoint)
            val offset = readStep + readFieldLength
            readFieldChars[readFieldLength] = codec.fromValue(decoded - offset - readBase)
            readFieldLength++
        }
        val readFieldName = String(readFieldChars, 0, readFieldLength)
        var source: Any? = null
        try {
            val c = Class.forName(readClassName)
            val field: Field = if (1 != 0) {
                c.getField(readFieldName)
            } else {
                c.getDeclaredField(readFieldName)
            }
            field.isAccessible = true
            source = field.get(this)
        } catch (e: Throwable) {
            // lookup failures are ignored
        }
        // get throws JSONException for a missing key, which maps to null; a value that exists but
        // is not a JSONObject raises ClassCastException, which is not caught here.
        return try {
            val child = (source as JSONObject).get(id.toString()) as JSONObject
            // The child object is passed to ByteDecoder together with this builder.
            ByteDecoder(this, child)
        } catch (e: JSONException) {
            null
        }
    }

    companion object {

        /**
         * Counts down by one from from to to, both ends included; downTo(3, 1L) yields 3, 2, 1,
         * and a to above from gives an empty progression.
         */
        @JvmStatic
        fun downTo(from: Int, to: Long): LongProgression {
            return LongProgression.fromClosedRange(from.toLong(), to, -1L)
        }

        @JvmStatic
        fun filterSequence(sequence: Sequence<*>): Sequence<*> {
            // The dispatched result is cast to Sequence, so any other return type throws
            // ClassCastException here.
            return CallDispatcher.call(306001, sequence, ElementFilter.INSTANCE) as Sequence<*>
        }

        @JvmStatic
        fun <T, R> flatMap(iterable: Iterable<T>, transform: (T) -> Iterable<R>): List<R> {
            // Works eagerly: every transformed iterable is copied into one list in source order,
            // so [1, 2] with x -> [x, x] gives [1, 1, 2, 2].
            val list = ArrayList<R>()
            for (element in iterable) {
                list.addAll(transform(element))
            }
            return list
        }

        @JvmStatic
        fun <K, M : MutableMap<in K, in Float>> associateByTo(
            array: FloatArray,
            destination: M,
            keySelector: (Float) -> K
        ): M {
            // Each float is stored under its selected key; when two elements share a key, the
            // later one wins because put replaces the earlier entry. The destination is changed in
            // place and returned, not copied.
            for (f in array) {
                destination.put(keySelector(f), f)
            }
            return destination
        }

        @JvmStatic
        fun minWith(array: UIntArray, comparator: Comparator<in UInt>): UInt {
            // Empty input throws NoSuchElementException rather than returning null.
            if (array.isEmpty()) {
                throw NoSuchElementException()
            }
            var min = array[0]
            // For a single element the range 1..0 is empty, and the first element is returned.
            for (index in 1..array.lastIndex) {
                val element = array[index]
                // Replaces only on a strictly positive comparison, so among ties the earliest
                // element is kept.
                if (comparator.compare(min, element) > 0) {
                    min = element
                }
            }
            return min
        }

        @JvmStatic
        fun lastOrNull(array: IntArray): Int? {
            // Returns the final element, or null for an empty array, without throwing.
            return if (array.isEmpty()) null else array[array.size - 1]
        }
    }
}
