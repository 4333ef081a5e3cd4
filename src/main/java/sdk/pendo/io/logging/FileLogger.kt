/*
 * Formats log records into single text lines and appends them to a file sink opened once at
 * construction. The caller-tag resolution inherited from CallerTagResolver is overridden to build
 * a compact "simple class name, method, line" tag. write assembles a prefix, the tag, the message
 * and an optional stack trace, joined by separators decoded at runtime, then passes the result to
 * writeToFile. If FileCache could not open the file, the sink is null and every write is dropped
 * without error.
 */
package sdk.pendo.io.logging

import android.util.Log
import androidx.annotation.VisibleForTesting
import app.flow._u485u3c1
import app.flow._u485u429
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u13a2u5d7
import app.flow.u13a5u908
import app.flow.u16au3c1
import app.flow.u3c1u13a2
import app.flow.u41du5d7
import app.flow.u41du5d9
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import sdk.pendo.io.cache2.BufferedFileWriter
import sdk.pendo.io.cache2.FileCache
import java.io.File
import java.util.regex.Matcher

class FileLogger(
    fileName: String,
    fileLocation: File,
    openMode: FileCache.OpenMode
) : CallerTagResolver() {
    /**
     * Opened from the FileCache singleton when the logger is built, so each FileLogger holds its
     * own writer; null means no file output.
     */
    @JvmField
    val fileSink: BufferedFileWriter? =
        FileCache.getInstance().open(fileName, fileLocation, openMode)


    /**
     * Builds the line as prefix, tag, separator, message, separator, stack trace, trailer; a null
     * tag or throwable is appended by StringBuilder as the text "null".
     */
    override fun write(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        val trailerSeed = _u5d9_10.ρ()
        val afterStackTrace = _u485u3c1.___14(
            "",
            (((-14617).inv() and trailerSeed) or (trailerSeed.inv() and 0x3918.inv())).toShort(),
            (_u5d9_10.ρ() xor 0xffffb353.toInt()).toShort()
        )
        val afterMessage = u13a5u908.ρ("", (_u5d9_6.ρ() xor 0x3f0d).toShort())
        val afterTagKey = (_u485u429.ρ() xor 0x7c38).toShort()
        val afterTagSeed = _u485u429.ρ()
        val afterTag = u41du5d7.Ꭲ(
            "",
            afterTagKey,
            ((13189.inv() and afterTagSeed) or (afterTagSeed.inv() and 0x3385)).toShort()
        )
        val line: String
        // ASSERT records get their own fixed prefix with no numeric priority; every other priority
        // writes its number after a decoded prefix.
        if (priority == Log.ASSERT) {
            val firstSeed = _u5d9_6.ρ()
            val secondSeed = _u5d9_6.ρ()
            line = StringBuilder()
                .append(
                    u16au3c1.ũ(
                        "",
                        ((13355.inv() and firstSeed) or (firstSeed.inv() and 0x342b)).toShort(),
                        ((1065.inv() and secondSeed) or (secondSeed.inv() and 0x429)).toShort()
                    )
                )
                .append(tag).append(afterTag).append(message).append(afterMessage)
                .append(t?.stackTraceToString()).append(afterStackTrace).toString()
        } else {
            val builder = StringBuilder()
                .append(u3c1u13a2.ई("", (_u5d9_6.ρ() xor 0x205b).toShort()))
                .append(priority)
            val key = (_u485u429.ρ() xor 0x2734).toShort().toInt()
            val stepSeed = _u485u429.ρ()
            // The bitwise form equals stepSeed XOR 0x1ce3, truncated to 16 bits.
            val step = ((stepSeed or 0x1ce3) and (stepSeed.inv() or 7395.inv())).toShort().toInt()
            // Decodes an obfuscated literal character by character.
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val code = reader.кי()
                val charClass = u4e4cu5d9.Щ(code)
                val value = charClass.乌י(code)
                val table = u13a2u5d7.ρ
                val mask = table[length % table.size].toInt()
                var sum = length * step
                var carry = key
                // Adds carry into sum using only XOR and shifted AND, so sum ends as length*step +
                // key; e.g. length 2, step 3, key 5 gives 11.
                while (carry != 0) {
                    val partial = sum xor carry
                    carry = (sum and carry) shl 1
                    sum = partial
                }
                // (~sum & mask) | (~mask & sum) is sum XOR mask, so each character is shifted back
                // by a position-dependent amount.
                codes[length] = charClass.Эי(value - ((sum.inv() and mask) or (mask.inv() and sum)))
                length++
            }
            line = builder.append(String(codes, 0, length)).append(tag).append(afterTag).append(message)
                .append(afterMessage).append(t?.stackTraceToString()).append(afterStackTrace).toString()
        }
        writeToFile(line)
    }

    @VisibleForTesting
    fun writeToFile(text: String) {
        fileSink?.write(text)
    }

    @VisibleForTesting
    override fun callerTag(element: StackTraceElement): String {
        var tag = element.className
        val methodName = element.methodName
        val lineNumber = element.lineNumber
        // Removes anonymous or inner class suffixes matched by the shared pattern so tags name the
        // enclosing class.
        val m: Matcher = PendoLogger.ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        // Keeps only the simple class name, e.g. "com.x.Foo" becomes "Foo"; a name with no dot is
        // kept whole because lastIndexOf returns -1.
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        val prefixSeed = _u485u429.ρ()
        // Equivalent to prefixSeed XOR 26987, truncated to 16 bits; each character is then offset
        // by prefixKey XOR its index.
        val prefixKey = ((prefixSeed or 0x696b) and (prefixSeed.inv() or 26987.inv())).toShort().toInt()
        // Decodes an obfuscated literal character by character.
        val prefixCodes = IntArray("".length)
        val prefixReader = u4e4du4e49("")
        var prefixLength = 0
        while (prefixReader.亲י()) {
            val code = prefixReader.кי()
            val charClass = u4e4cu5d9.Щ(code)
            prefixCodes[prefixLength] = charClass.Эי(charClass.乌י(code) - (prefixKey xor prefixLength))
            prefixLength++
        }
        val builder = StringBuilder().append(String(prefixCodes, 0, prefixLength)).append(tag).append(':')
            .append(methodName)
        val separatorSeed = u41du5d9.ρ()
        val separatorKey =
            ((separatorSeed or 0xffffda4b.toInt()) and (separatorSeed.inv() or (-9653).inv())).toShort().toInt()
        val offsetSeed = u41du5d9.ρ()
        val separatorOffset =
            ((offsetSeed or 0xffffc6eb.toInt()) and (offsetSeed.inv() or (-14613).inv())).toShort().toInt()
        val separatorCodes = IntArray("".length)
        val separatorReader = u4e4du4e49("")
        var separatorLength = 0
        while (separatorReader.亲י()) {
            val code = separatorReader.кי()
            val charClass = u4e4cu5d9.Щ(code)
            val value = charClass.乌י(code)
            // The carry loop computes separatorKey + separatorLength without the + operator.
            var sum = separatorKey
            var carry = separatorLength
            while (carry != 0) {
                val partial = sum xor carry
                carry = (sum and carry) shl 1
                sum = partial
            }
            separatorCodes[separatorLength] = charClass.Эי(value - sum - separatorOffset)
            // (x & 1) + (x | 1) always equals x + 1, e.g. 2 gives 0 + 3 = 3, so this is a plain
            // increment.
            separatorLength = (separatorLength and 1) + (separatorLength or 1)
        }
        // Final tag shape is prefix, class, ':', method, separator, line number, ':'.
        return builder.append(String(separatorCodes, 0, separatorLength)).append(lineNumber.toString())
            .append(':').toString()
    }
}
