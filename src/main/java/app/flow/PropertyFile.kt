/*
 * Reads a long version number for an archive path and offers list, array and range helpers.
 * Construction runs findEntry with the path. findEntry decodes a stored file path, scans that file
 * line by line through ConfigParser and keeps the first matching entry's value, so a missing file
 * or entry makes the constructor throw IOException. sumVersion then adds the superclass's getSize
 * result to that version. The companion functions stand alone and share no state with the
 * instance.
 */
package app.flow

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.ranges.IntRange
import kotlin.ranges.OpenEndRange
import kotlin.sequences.Sequence

open class PropertyFile @Throws(IOException::class) constructor(filePath: String) : ArchiveReader(filePath) {
    /**
     * Set once during construction; findEntry is keyed by the same path that is handed to
     * ArchiveReader.
     */
    val version: Long = findEntry(filePath)

    private fun findEntry(key: String): Long {
        val a = SeedSourceFive.next()
        val b = 0xd928d267.toInt() xor 0x3f4e8d77.toInt()
        val c = a xor b
        val d = StateTableRandom.nextInt()
        // (d or c) and (d.inv() or c.inv()) equals d xor c; its low 16 bits become the shift
        // removed from the stored path.
        val pathKey = ((d or c) and (d.inv() or c.inv())).toShort()

        // The file path is stored encoded and decoded here character by character.
        val pathCodes = IntArray("".length)
        val pathCursor = CharReader("")
        var pathLength = 0
        while (pathCursor.hasMore()) {
            val code = pathCursor.next()
            val codec = CharCodec.of(code)
            // Each character is moved down by the key plus its position, so the n-th character is
            // shifted by pathKey + n.
            pathCodes[pathLength] = codec.fromValue(codec.toValue(code) - (pathKey + pathLength))
            pathLength++
        }
        val path = String(pathCodes, 0, pathLength)

        BufferedReader(FileReader(File(path))).use { br ->
            while (true) {
                val line = br.readLine() ?: break
                val entry = ConfigParser(line)
                // Returns on the first line whose body equals the key and whose flagOne is set;
                // later lines with the same body are never read.
                if (entry.body == key && (entry.flagOne || (entry.flagOne && entry.flagThree))) {
                    return entry.firstValue
                }
            }
        }

        val e = (965168095.inv() and 0x39871f50) or (965156688.inv() and 0x39874bdf)
        val f = KeyProvider.next()
        val messageKey = (e xor f).toShort()
        // Reaching here means no line matched; the error message is decoded like the path, but
        // messageShift is added back after the position-based key is removed.
        val messageShift = (KeyProvider.next() xor ((0x2850f6e or 0x2853a78) and (42274670.inv() or 42285688.inv()))).toShort()

        val messageCodes = IntArray("".length)
        val messageCursor = CharReader("")
        var messageLength = 0
        while (messageCursor.hasMore()) {
            val code = messageCursor.next()
            val codec = CharCodec.of(code)
            val value = codec.toValue(code) - (messageKey + messageLength)
            messageCodes[messageLength] = codec.fromValue(value + messageShift)
            messageLength++
        }
        throw IOException(String(messageCodes, 0, messageLength))
    }

    @Throws(IOException::class)
    fun sumVersion(other: String): Long {
        // A size of 0 yields 0 rather than the version; otherwise the result is version plus size,
        // wrapping on Long overflow. Example: version 5, size 3 steps through (6, carry 2), (4,
        // 4), (0, 8), (8, 0), giving 8.
        var b = getSize(other)
        var a = version
        return if (b == 0L) 0L else {
            // Adds b to a by carrying bits until no carry is left.
            while (b != 0L) {
                val c = a xor b; b = (a and b) shl 1; a = c
            }
            a
        }
    }

    companion object {


        @JvmStatic
        fun associateByTo(key: Iterable<Any?>, value: MutableMap<Any?, Any?>, init: (Any?) -> Any?): MutableMap<Any?, Any?> {
            // Elements mapping to an equal key overwrite earlier ones; the given map is filled in
            // place and returned.
            for (element in key) {
                val k = init(element)
                value[k] = element
            }
            return value
        }



        @JvmStatic
        fun joinToString(LongArray: LongArray, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((Long) -> CharSequence)?): String =
            StringBuilder().apply {
                append(prefix)
                var count = 0
                for (k in LongArray) {
                    // A negative limit means no cap. With [1,2,3], separator ",", limit 2, prefix
                    // "[", postfix "]" and truncated "...", the separator is written before the
                    // third element, the loop breaks, and 0..<3 holds 2, giving "[1,2,...]".
                    if (++count > 1) append(separator)
                    if (limit < 0 || count <= limit) {
                        if (transform != null) append(transform(k)) else append(k.toString())
                    }
                    else break
                }
                if (limit in 0..<count) append(truncated)
                append(postfix)
            }.toString()





        @JvmStatic
        fun OpenEndRange<Byte>.containsByte(value: Short): Boolean {
            // Shorts outside -128..127 cannot be a byte, so they return false instead of wrapping
            // into range.
            val b = if (value in Byte.MIN_VALUE..Byte.MAX_VALUE) value.toByte() else null
            return if (b != null) contains(b) else false
        }

        @JvmStatic
        fun lastIndexOf(LongArray: LongArray): Int {
            // Gives -1 for an empty array.
            return LongArray.lastIndex
        }

        @JvmStatic
        fun <T> List<T>.wrapList(): List<T> {
            // asReversed returns a reversed view backed by the list, not a copy.
            return asReversed()
        }


        @JvmStatic
        fun IntArray.sliceArray(indices: IntRange): List<Int> {
            if (indices.isEmpty()) return emptyList()
            // The range is inclusive, hence the +1; 1..2 on [10,20,30] copies [20,30]. Indices
            // past the array make copyOfRange throw.
            val arr = copyOfRange(indices.start, indices.endInclusive + 1)
            return arr.asList()
        }

        @JvmStatic
        fun FloatArray.floatSequence(): Sequence<Float> {
            if (isEmpty()) return emptySequence()
            return SequenceHolder(this) as Sequence<Float>
        }
    }


}
