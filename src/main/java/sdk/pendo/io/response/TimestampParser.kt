/*
 * Converts a timestamp string to epoch milliseconds. The whole string must match
 * TIMESTAMP_PATTERN. Groups 1 to 3 give the date, and groups 5 to 8 give the time when group 4 is
 * present. The fields go into a GregorianCalendar in TIME_ZONE, and a numeric zone suffix in group
 * 9 then shifts the result. Input that does not match, or that has a zone without a time, throws
 * NumberFormatException with the input appended.
 */
@file:JvmName("TimestampParser")

package sdk.pendo.io.response

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.FormatSeed
import app.flow.LabelDecoder
import app.flow.LabelSeed
import app.flow.MessageDecoder
import app.flow.MessageSeed
import app.flow.PatternDecoder
import app.flow.PrimarySeed

import kotlin.math.pow
import kotlin.text.Regex

@JvmField
val TIME_ZONE = TimeZone.getTimeZone(LabelDecoder.decode("", (LabelSeed.seed() xor -17139).toShort()))

@JvmField
val TIMESTAMP_PATTERN = Regex(PatternDecoder.decode("", (PrimarySeed.seed() xor -19765).toShort()))

fun String.parseTimestamp(): Long {
    val match = TIMESTAMP_PATTERN.matchEntire(this)
        ?: throw NumberFormatException(
            MessageDecoder.decode("", (MessageSeed.seed() xor 1162).toShort()) + this
        )

    val year = match.groupValues[1].toInt()
    // Calendar months are zero-based, so "03" becomes 2.
    val month = match.groupValues[2].toInt() - 1
    val day = match.groupValues[3].toInt()
    val hasTime = match.groupValues[4].isNotEmpty()

    // A zone suffix is only accepted together with a time part.
    if (!hasTime && match.groupValues[9].isNotEmpty()) {
        // Decode the error message text character by character.
        val offset = (FormatSeed.seed() xor 4148).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val ch = reader.nextChar()
            val codec = CharCodec.forChar(ch)
            codes[index] = codec.encode(codec.decode(ch) + 3 * offset + index)
            index++
        }
        throw NumberFormatException(String(codes, 0, index) + this)
    }

    val hour: Int
    val minute: Int
    val second: Int
    val millisecond: Int

    if (hasTime) {
        hour = match.groupValues[5].toInt()
        minute = match.groupValues[6].toInt()
        second = match.groupValues[7].toInt()

        val fractionGroup = match.groupValues[8]
        millisecond = if (fractionGroup.isNotEmpty()) {
            // Group 8 starts with one separator character, which substring(1) drops. The digits
            // are scaled to milliseconds: "123456" gives 123456 / 10^3 = 123, and "5" gives 5 /
            // 10^-2 = 500.
            val fractionDigits = fractionGroup.substring(1)
            (fractionDigits.toInt() / 10.0.pow(fractionDigits.length - 3)).toInt()
        } else {
            0
        }
    } else {
        hour = 0
        minute = 0
        second = 0
        millisecond = 0
    }

    // A date-only input gets midnight in TIME_ZONE.
    val calendar = GregorianCalendar(TIME_ZONE).apply {
        set(year, month, day, hour, minute, second)
        set(Calendar.MILLISECOND, millisecond)
    }

    var epochMillis = calendar.timeInMillis

    if (hasTime && match.groupValues[9].isNotEmpty()) {
        val tzToken = match.groupValues[9]
        // A 'Z' or 'z' suffix leaves the calendar value unchanged.
        val isUtc = Character.toUpperCase(tzToken[0]) == 'Z'

        if (!isUtc) {
            val tzHour = match.groupValues[11].toInt()
            val tzMinute = match.groupValues[12].toInt()
            val totalOffsetMinutes = tzHour * 60 + tzMinute

            // Group 10 holds the sign, while groups 11 and 12 hold the unsigned hours and minutes.
            val signedOffset = if (match.groupValues[10][0] == '-') {
                -totalOffsetMinutes
            } else {
                totalOffsetMinutes
            }

            // Example: "+02:00" gives 120 minutes, so 7,200,000 ms are subtracted. "-02:00" adds
            // the same amount.
            epochMillis -= signedOffset.toLong() * 60_000
        }
    }

    return epochMillis
}
