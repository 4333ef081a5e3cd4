package app.flow

import java.lang.reflect.Field
import org.json.JSONException
import org.json.JSONObject

open class JsonHolder : Lifecycle {
    @JvmField
    var json: JSONObject? = null

    init {
        val jsonObject = JSONObject()
        val firstSeed = SeedSourceFive.getValue()
        val classMask = 0x342e8240 xor 0xd248d12f.toInt()
        val classKey = firstSeed xor classMask
        val secondSeed = SeedSourceFive.getValue()
        val className = TokenEnumerator.decodeString("", (secondSeed xor classKey).toShort())
        val stateSeed = SeedState.getSeed()
        val stateMask = (1115323749.inv() and 0x41db4310) or (1104888592.inv() and 0x427a7d65)
        val maskKey = MaskSeed.getValue() xor 0xc324b0ff.toInt()
        val offset = (KeySeed.getValue() xor (stateSeed xor stateMask)).toShort().toInt()
        val keySeed = KeySeed.getValue()
        val shift = (keySeed xor maskKey).toShort().toInt()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val mapper = CharCodec.of(code)
            codes[index] = mapper.encode(offset + index + mapper.decode(code) + shift)
            index++
        }
        val fieldName = String(codes, 0, index)
        // The field is assigned through reflection using the decoded class and field names.
        try {
            val holderClass = Class.forName(className)
            val field: Field
            if (1 != 0) {
                field = holderClass.getField(fieldName)
            } else {
                field = holderClass.getDeclaredField(fieldName)
            }
            field.isAccessible = true
            field.set(this, jsonObject)
        } catch (e: Throwable) {
        }
    }

    open fun getChild(key: JsonKey): JsonSection? {
        val holderMask = 0x1d9a10ed xor 0x7a429825
        val offsetSeed = OffsetSeed.getValue()
        val base = (MaskSeed.getValue() xor (holderMask xor 0x982756a0.toInt())).toShort().toInt()
        val step = (MaskSeed.getValue() xor (offsetSeed xor 0xde3ea06d.toInt())).toShort().toInt()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val mapper = CharCodec.of(code)
            codes[index] = mapper.encode(((index * step) xor base) + mapper.decode(code))
            index++
        }
        val className = String(codes, 0, index)
        val fieldName = FieldNameDecoder.decode(
            "",
            (SeedState.getSeed() xor (0x3d2027b5 xor 0x67466035 xor 0x5a664d6e)).toShort()
        )
        var current: Any? = null
        try {
            val holderClass = Class.forName(className)
            val field: Field
            if (1 != 0) {
                field = holderClass.getField(fieldName)
            } else {
                field = holderClass.getDeclaredField(fieldName)
            }
            field.isAccessible = true
            current = field.get(this)
        } catch (e: Throwable) {
        }
        if (!(current as JSONObject).has(key.toString())) {
            val child = JSONObject()
            val nameMask = (266905461.inv() and 0xfe88dd4) or (266898900.inv() and 0xfe8a775)
            val nameSeed = KeySeed.getValue()
            val nameOffset = (nameSeed xor nameMask).toShort().toInt()
            val nameShift = (KeySeed.getValue() xor
                ((0x4a0155f3 or 0x4a013672) and (1241601523.inv() or 1241593458.inv()))).toShort().toInt()
            val nameCodes = IntArray("".length)
            val nameReader = CharReader("")
            var nameIndex = 0
            while (nameReader.hasNext()) {
                val code = nameReader.next()
                val mapper = CharCodec.of(code)
                nameCodes[nameIndex] = mapper.encode(mapper.decode(code) - (nameOffset + nameIndex) + nameShift)
                nameIndex++
            }
            val targetClassName = String(nameCodes, 0, nameIndex)
            val fieldMask = 0x470dd993 xor 0xb8f22e08.toInt()
            val fieldBits = (0x637dfdcd or 0x7f91e548) and (1669201357.inv() or 2140267848.inv())
            val fieldShiftMask = fieldBits xor 0xe313ca06.toInt()
            val fieldSeed = MaskSeed.getValue()
            val fieldOffset = (fieldSeed xor fieldMask).toShort().toInt()
            val shiftSeed = MaskSeed.getValue()
            val fieldShift = (shiftSeed xor fieldShiftMask).toShort().toInt()
            val fieldCodes = IntArray("".length)
            val fieldReader = CharReader("")
            var fieldIndex = 0
            while (fieldReader.hasNext()) {
                val code = fieldReader.next()
                val mapper = CharCodec.of(code)
                fieldCodes[fieldIndex] = mapper.encode(fieldOffset + fieldIndex + mapper.decode(code) - fieldShift)
                fieldIndex++
            }
            val targetFieldName = String(fieldCodes, 0, fieldIndex)
            var target: Any? = null
            try {
                val targetClass = Class.forName(targetClassName)
                val field: Field
                if (1 != 0) {
                    field = targetClass.getField(targetFieldName)
                } else {
                    field = targetClass.getDeclaredField(targetFieldName)
                }
                field.isAccessible = true
                target = field.get(this)
            } catch (e: Throwable) {
            }
            try {
                (target as JSONObject).put(key.toString(), child)
            } catch (e: JSONException) {
            }
        }
        val lookupBits = (2072876317.inv() and 0x3c5cc419) or (1012712473.inv() and 0x7b8d951d)
        val lookupMask = (1204881498.inv() and lookupBits) or (lookupBits.inv() and 0x47d1085a)
        val lookupSeed = OffsetSeed.getValue()
        val lookupClassName = ClassNameDecoder.decode("", (lookupSeed xor lookupMask).toShort())
        val pairBits = (0x2fa35992 or 0xc9a26b8) and (799234450.inv() or 211429048.inv())
        val lookupFieldName = PairKeyDecoder.decode(
            "",
            (MaskSeed.getValue() xor
                (((0x43f4c637 or 0x2e35dd1d) and (1140114999.inv() or 775281949.inv())) xor 0x923e82f2.toInt())).toShort(),
            (MaskSeed.getValue() xor
                (((-590964252).inv() and pairBits) or (pairBits.inv() and 0xdcc699e4.toInt()))).toShort()
        )
        var holder: Any? = null
        try {
            val lookupClass = Class.forName(lookupClassName)
            val field: Field
            if (1 != 0) {
                field = lookupClass.getField(lookupFieldName)
            } else {
                field = lookupClass.getDeclaredField(lookupFieldName)
            }
            field.isAccessible = true
            holder = field.get(this)
        } catch (e: Throwable) {
        }
        try {
            val child = (holder as JSONObject).get(key.toString()) as JSONObject
            return JsonSection(this, child)
        } catch (e: JSONException) {
            return null
        }
    }

    companion object {
        @JvmStatic
        fun mapNotNull(sequence: CharSequence, function: (Char) -> Any?): List<Any> {
            val list = ArrayList<Any>()
            for (index in 0 until sequence.length) {
                val value = function(sequence[index])
                if (value != null) {
                    list.add(value)
                }
            }
            return list
        }

        // Treats the value as an unsigned 32-bit number.
        @JvmStatic
        fun containsUnsigned(range: ULongRange, value: Int): Boolean {
            return range.contains((value.toLong() and 0xffffffffL).toULong())
        }

        @JvmStatic
        fun reduceRightOrNull(array: FloatArray, function: (Float, Float) -> Float): Float? {
            val lastIndex = array.lastIndex
            if (lastIndex < 0) {
                return null
            }
            var index = lastIndex - 1
            var accumulator = array[lastIndex]
            while (index >= 0) {
                accumulator = function(array[index], accumulator)
                index--
            }
            return accumulator
        }

        @JvmStatic
        fun indices(chars: CharArray): IntRange {
            return IntRange(0, chars.lastIndex)
        }

        @JvmStatic
        fun zip(first: BooleanArray, second: BooleanArray, function: (Boolean, Boolean) -> Any?): List<Any?> {
            val min = Math.min(first.size, second.size)
            val list = ArrayList<Any?>(min)
            var index = 0
            while (index < min) {
                list.add(function(first[index], second[index]))
                index++
            }
            return list
        }

        // Reads big-endian bytes starting at the offset into a long.
        @JvmStatic
        fun readLong(bytes: ByteArray, offset: Int): Long {
            var result = 0L
            var index = 0
            while (true) {
                val width = SeedSourceSix.getValue() xor
                    ((0x542bc98 or 0xd10cb484.toInt()) and (88259736.inv() or (-787696508).inv()))
                if (index >= width) {
                    return result
                }
                val shifted = result shl width
                val next = bytes[offset + index].toLong() and 0xffL
                result = shifted or next
                index++
            }
        }
    }
}
