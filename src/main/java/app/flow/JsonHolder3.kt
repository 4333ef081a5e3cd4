/*
 * Adds an empty child object under a key when that key is missing from a JSON object. The
 * constructor resolves a class and field name at runtime and stores the source object in that
 * field by reflection. ensureEntry resolves names the same way to read the object and check the
 * key, then writes into a second reflectively read object. The companion holds separate static
 * helpers for comparators, bounded array access, random picks and in-place reversal.
 */
package app.flow

import java.util.Comparator
import kotlin.random.Random
import kotlin.random.nextULong

import org.json.JSONException
import org.json.JSONObject

open class JsonHolder3(@JvmField val store: ChecksumRecorder, source: JSONObject) {
    @JvmField
    var payload: JSONObject? = null

    init {
        val calleeType = IterableArgumentChecker.rotateString("", (ConstantsB.seed() xor 0x7df4).toShort())
        val fieldKey = (ConstantsA.seed() xor 0x2b1d).toShort()
        val fieldCodes = IntArray("".length)
        val fieldCursor = CharReader("")
        var fieldLength = 0
        while (fieldCursor.hasMoreChars()) {
            val ch = fieldCursor.nextChar()
            val table = CharCodec.forChar(ch)
            val code = table.codeOf(ch)
            val mask = KeyTable.KEYS[fieldLength % KeyTable.KEYS.size]
            // Each output code is the input code plus the mask xor (twice fieldKey plus the
            // position), with the mask cycling through KeyTable.KEYS by position.
            fieldCodes[fieldLength] = table.charOf((mask.toInt() xor (fieldKey + fieldKey + fieldLength)) + code)
            fieldLength++
        }
        val fieldName = String(fieldCodes, 0, fieldLength)
        // The source object is stored through a reflectively resolved field.
        try {
            // Any exception from the lookup or the set is swallowed, leaving the target field at
            // its default.
            val field = Class.forName(calleeType).getField(fieldName)
            field.setAccessible(true)
            field.set(this, source)
        } catch (ignored: Throwable) {
        }
    }

    open fun ensureEntry(key: String) {
        val classSalt = ConstantsF.seed() xor 0x3cdb065a
        val classShift = (ConstantsF.seed() xor classSalt).toShort()
        val classOffset = (ConstantsF.seed() xor 0xa182).toShort()
        val classCodes = IntArray("".length)
        val classCursor = CharReader("")
        var classLength = 0
        while (classCursor.hasMoreChars()) {
            val ch = classCursor.nextChar()
            val table = CharCodec.forChar(ch)
            // Each character is shifted down by classShift plus its position, then up by
            // classOffset.
            classCodes[classLength] = table.charOf(table.codeOf(ch) - (classShift + classLength) + classOffset)
            classLength++
        }
        val calleeType = String(classCodes, 0, classLength)

        val firstSeed = ConstantsF.seed()
        val fieldOffset = (ConstantsF.seed() xor 0xacb7).toShort()
        val fieldShift = (ConstantsF.seed() xor (firstSeed xor 0x3cdb139d)).toShort()
        val fieldCodes = IntArray("".length)
        val fieldCursor = CharReader("")
        var fieldLength = 0
        while (fieldCursor.hasMoreChars()) {
            val ch = fieldCursor.nextChar()
            val table = CharCodec.forChar(ch)
            val code = table.codeOf(ch)
            fieldCodes[fieldLength] = table.charOf(fieldOffset + fieldLength + code - fieldShift)
            fieldLength++
        }
        val fieldName = String(fieldCodes, 0, fieldLength)

        // If the lookup throws, this stays null and the cast on the next step throws instead of
        // checking the key.
        var jsonObject: Any? = null
        try {
            val field = Class.forName(calleeType).getField(fieldName)
            field.setAccessible(true)
            jsonObject = field.get(this)
        } catch (ignored: Throwable) {
        }

        // Existing keys are left untouched, so repeated calls with the same key add at most one
        // empty object.
        if (!(jsonObject as JSONObject).has(key)) {
            val classKey2 = (ConstantsE.seed() xor 0x72ba).toShort()
            val classCodes2 = IntArray("".length)
            val classCursor2 = CharReader("")
            var classLength2 = 0
            while (classCursor2.hasMoreChars()) {
                val ch = classCursor2.nextChar()
                val table = CharCodec.forChar(ch)
                val code = table.codeOf(ch)
                val mask = KeyTable.KEYS[classLength2 % KeyTable.KEYS.size]
                classCodes2[classLength2] = table.charOf(code - (mask.toInt() xor (classKey2 + classLength2)))
                classLength2++
            }
            val calleeType2 = String(classCodes2, 0, classLength2)

            val fieldBase2 = (ConstantsD.seed() xor 0x46fd).toShort()
            val fieldStep2 = (ConstantsD.seed() xor 0x22e6).toShort()
            val fieldCodes2 = IntArray("".length)
            val fieldCursor2 = CharReader("")
            var fieldLength2 = 0
            while (fieldCursor2.hasMoreChars()) {
                val ch = fieldCursor2.nextChar()
                val table = CharCodec.forChar(ch)
                val code = table.codeOf(ch)
                val mask = KeyTable.KEYS[fieldLength2 % KeyTable.KEYS.size]
                fieldCodes2[fieldLength2] = table.charOf(code - ((fieldLength2 * fieldStep2 + fieldBase2) xor mask.toInt()))
                fieldLength2++
            }
            val fieldName2 = String(fieldCodes2, 0, fieldLength2)

            var jsonObject2: Any? = null
            try {
                // The object written to is read through a second, separately resolved class and
                // field, which need not be the one checked above.
                val field = Class.forName(calleeType2).getField(fieldName2)
                field.setAccessible(true)
                jsonObject2 = field.get(this)
            } catch (ignored: Throwable) {
            }
            // A JSONException from put is ignored and the method returns normally.
            try {
                (jsonObject2 as JSONObject).put(key, JSONObject())
            } catch (ignored: JSONException) {
            }
        }
    }

    companion object {
        @JvmStatic
        fun combine(left: Comparator<*>, right: Comparator<*>): Comparator<*> {
            @Suppress("UNCHECKED_CAST")
            return (left as Comparator<Any?>).then(right as Comparator<Any?>)
        }

        @JvmStatic
        fun doubleAt(array: DoubleArray, index: Int): Double? {
            // Returns null for negative or too-large indices; an empty array has lastIndex -1, so
            // every index gives null.
            return if (index < 0 || index > array.lastIndex) null else array[index]
        }

        @JvmStatic
        fun randomChar(chars: CharSequence, rng: Random): Char? {
            // Returns null for empty input, otherwise the character at a uniformly chosen index in
            // 0 until length.
            return if (chars.length == 0) null else chars[rng.nextInt(chars.length)]
        }

        @JvmStatic
        fun randomULong(range: ULongRange, rng: Random): ULong? {
            // An empty range such as 5uL..3uL returns null, since nextULong would throw on it.
            if (range.isEmpty()) return null
            return rng.nextULong(range)
        }

        // Reverses the array in place.
        @JvmStatic
        fun shuffleShorts(values: ShortArray) {
            // Last left-side index to swap; for size 5 it is 1, swapping 0 with 4 and 1 with 3
            // while index 2 stays.
            val lastIndex = values.size / 2 - 1
            // Sizes 0 and 1 give -1 and leave the array unchanged.
            if (lastIndex < 0) {
                return
            }

            var maxIndex = values.lastIndex
            var i = 0
            while (true) {
                val temp = values[i]
                values[i] = values[maxIndex]
                values[maxIndex] = temp
                maxIndex--
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }
}
