/*
 * TimeRange holds a start and an end as Long values; toString joins a decoded prefix, the start, a
 * decoded separator, the end and a closing parenthesis. The nested serializer object builds its
 * descriptor once in init, adding two named elements. decodeTimeRange reads element 0 into start
 * and element 1 into end, each through a new TimestampDecoder. It records which elements arrived
 * in a bitmask that is checked before the TimeRange is built.
 */
package sdk.pendo.io.model2

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantProvider
import app.flow.KeyTable
import app.flow.MaskSource
import app.flow.RandomSource
import app.flow.SeedState
import app.flow.StringDecoder
import app.flow.TextDecoder
import sdk.pendo.io.serializers.TimestampDecoder

/**
 * As a data class, equals, hashCode and copy come from both fields, and nothing requires start to
 * be at most endTime.
 */
data class TimeRange(
    @JvmField val start: Long,
    @JvmField val endTime: Long
) {
    override fun toString(): String {
        val builder = StringBuilder()
        // Decodes the obfuscated prefix of the text form
        val key = (SeedState.value() xor 0x38b6).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val code = reader.next()
            val charClass = CharCodec.of(code)
            val value = charClass.toValue(code)
            // Short operands widen to Int, so each code shifts by three times the key plus its
            // position; with key 2, index 1 and value 5 the input to fromValue is 12.
            codes[index] = charClass.fromValue(key + key + key + index + value)
            index++
        }
        // Only the first index entries of codes are used, so unfilled slots never reach the text.
        return builder.append(String(codes, 0, index)).append(start)
            .append(StringDecoder.decode("", (ConstantProvider.value() xor 0x76d0).toShort()))
            .append(endTime).append(')').toString()
    }

    object TimeRangeSerializer : sdk.pendo.io.serial.x<TimeRange> {
        @JvmField
        val descriptor: sdk.pendo.io.k2.f

        init {
            // Decodes the obfuscated serial name
            val nameKey = (RandomSource.value() xor 0xda8).toShort()
            val nameCodes = IntArray("".length)
            val nameReader = CharReader("")
            var nameIndex = 0
            while (nameReader.hasNext()) {
                val code = nameReader.next()
                val charClass = CharCodec.of(code)
                // Here the shift is the key once plus the position, unlike toString's triple key.
                nameCodes[nameIndex] = charClass.fromValue(nameKey + nameIndex + charClass.toValue(code))
                nameIndex++
            }
            // The argument 2 equals the number of a(...) calls made on generated below and the
            // size of the array b() returns.
            val generated = sdk.pendo.io.serial.m0(String(nameCodes, 0, nameIndex), this, 2)

            val mask = MaskSource.value()
            // The mask expression equals the bitwise inverse of mask xor 0x27fc, so each bit is
            // kept where mask and 0x27fc agree.
            generated.a(TextDecoder.decode("", ((0x27fc and mask) or (mask.inv() and 0x27fc.inv())).toShort()), false)

            // Decodes the obfuscated name of the second element
            val baseKey = (RandomSource.value() xor 0x6aa5).toShort()
            val stepKey = (RandomSource.value() xor 0x46c1).toShort()
            val elementCodes = IntArray("".length)
            val elementReader = CharReader("")
            var elementIndex = 0
            while (elementReader.hasNext()) {
                val code = elementReader.next()
                val charClass = CharCodec.of(code)
                val value = charClass.toValue(code)
                val table = KeyTable.table
                // The modulo cycles through the table; with a table of 4 entries, index 5 takes
                // entry 1.
                val tableKey = table[elementIndex % table.size]
                val mixed = baseKey + baseKey + elementIndex * stepKey
                elementCodes[elementIndex] = charClass.fromValue((tableKey.toInt() xor mixed) + value)
                elementIndex++
            }
            generated.a(String(elementCodes, 0, elementIndex), false)

            // Assigned last, so the field holds generated only after both elements have been
            // added.
            descriptor = generated
        }

        override fun a(): sdk.pendo.io.k2.f {
            return descriptor
        }

        override fun a(decoder: sdk.pendo.io.l2.c): TimeRange {
            return decodeTimeRange(decoder)
        }

        fun decodeTimeRange(decoder: sdk.pendo.io.l2.c): TimeRange {
            var start = 0L
            var end = 0L
            // Bit 0 marks a decoded start, bit 1 a decoded end
            var seen: Int

            val descriptor = a()
            val compositeDecoder = decoder.d(descriptor)

            // In this branch both elements are read in fixed order, index 0 then 1, with no index
            // loop.
            if (compositeDecoder.e()) {
                start = compositeDecoder.b(descriptor, 0, TimestampDecoder(), start)
                end = compositeDecoder.b(descriptor, 1, TimestampDecoder(), end)
                seen = 3
            } else {
                seen = 0
                while (true) {
                    // The loop ends only on -1, and any index other than 0, 1 or -1 reaches the
                    // throw.
                    when (val index = compositeDecoder.e(descriptor)) {
                        0 -> {
                            start = compositeDecoder.b(descriptor, 0, TimestampDecoder(), start)
                            seen = seen or 1
                        }
                        1 -> {
                            end = compositeDecoder.b(descriptor, 1, TimestampDecoder(), end)
                            seen = seen or 2
                        }
                        -1 -> break
                        else -> throw sdk.pendo.io.i2.g(index)
                    }
                }
            }

            compositeDecoder.a(descriptor)
            // If only the start was read, seen is 1, and 1 and 3 gives 1, so l0.a is called with 1
            // and 3; if that call returns, end stays 0L.
            if (seen and 3 != 3) {
                sdk.pendo.io.serial.l0.a(seen, 3, a())
            }
            return TimeRange(start, end)
        }

        /**
         * The two entries line up with element indices 0 and 1, the same decoder type used for
         * each in decodeTimeRange.
         */
        override fun b(): Array<sdk.pendo.io.i2.b<*>> {
            return arrayOf(TimestampDecoder(), TimestampDecoder())
        }
    }
}
