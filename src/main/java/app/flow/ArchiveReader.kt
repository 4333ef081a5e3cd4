/*
 * Opens an archive file through an EndianFileReader, reads its header and the directory of
 * entries, then loads the string table, the primary and secondary record indexes and, when its
 * name matches, the key table. Lookups by name take two paths: findDirectoryEntry matches
 * directory names through the string table, while getSize searches the primary index and then the
 * secondary one, matching each record against the key table. All entry data goes through
 * readEntry, which checks the entry's range against the file length before seeking. The companion
 * object holds standalone collection, math and text-decoding helpers.
 */
package app.flow

import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.NoSuchElementException

open class ArchiveReader(val path: String) : AutoCloseable {
    val file: EndianFileReader
    val header: ArchiveHeader
    val entries: MutableList<DirectoryEntry> = mutableListOf()

    lateinit var strings: ByteStringReader
    /**
     * Stays null when no directory entry maps to the primary type.
     */
    var primaryIndex: ByteRecordReader? = null
    var secondaryIndex: ByteRecordReader? = null
    /**
     * Stays null unless a key-table entry's name matches, and then no name lookup can find a
     * record.
     */
    var keyTable: ByteStringReader? = null

    init {
        file = EndianFileReader(File(path))
        header = ArchiveHeader(file)

        // The directory entries are built one after another from the reader positioned at
        // directoryOffset, entryCount times.
        file.seek(header.directoryOffset)
        for (i in 0 until header.entryCount)
            entries.add(DirectoryEntry(file))

        // getOrNull turns a negative index or one at or past the entry count into an IOException
        // instead of an index error.
        val stringEntry = entries.getOrNull(header.stringTableIndex)
            ?: throw IOException("String table index out of range")
        // The string table is loaded before the loop because the key-table branch reads entry
        // names from it.
        val stringData = readEntry(stringEntry)
        strings = ByteStringReader(stringData)

        for (entry in entries) {
            // Types that fromCode maps to nothing else fall into the empty branch; a later entry
            // of the same type replaces the index built from an earlier one.
            when (EntryType.fromCode(entry.type)) {
                EntryType.PRIMARY -> {
                    val data = readEntry(entry)
                    val count = recordCount(entry)
                    primaryIndex = ByteRecordReader(data, count, file.isLongFormat, file.isSwapBytes)
                }
                EntryType.SECONDARY -> {
                    val data = readEntry(entry)
                    val count = recordCount(entry)
                    secondaryIndex = ByteRecordReader(data, count, file.isLongFormat, file.isSwapBytes)
                }
                EntryType.KEY_TABLE -> {
                    val name = strings.readString(entry.nameOffset)
                    // The key table is kept only when its name equals the text
                    // ArrayOps3.decodeText returns for keys mixed from the ShiftState and
                    // NoiseState values.
                    val noise = NoiseState.value()
                    val mask = (429509514.inv() and noise) or (noise.inv() and 0x1999cb8a)
                    val first = (ShiftState.value() xor ((0x49af353e or 0xb6508d7b.toInt()) and (1236219198.inv() or (-1236234885).inv()))).toShort()
                    val shift = ShiftState.value()
                    if (name == ArrayOps3.decodeText("", first, ((shift or mask) and (shift.inv() or mask.inv())).toShort())) {
                        val data = readEntry(entry)
                        keyTable = ByteStringReader(data)
                    }
                }
                else -> { }
            }
        }
    }

    val wide: Boolean get() = file.isLongFormat
    val specialFlag: Boolean get() = file.isSwapBytes
    val format: Int
        get() {
            // Returns one of two fixed integers, chosen by whether the file uses the long format.
            return if (file.isLongFormat) (1851136630.inv() and (0x475f9639 xor 0x29098c47)) or ((0x475f9639 xor 0x29098c47).inv() and 0x6e561a76)
            else ((0x65480935 xor 0x4c85c400) or 0x29cdcd31) and ((0x65480935 xor 0x4c85c400).inv() or 701353265.inv())
        }

    /**
     * Scans linearly, so with duplicate names the first entry wins; returns null when nothing
     * matches.
     */
    fun findDirectoryEntry(name: String): DirectoryEntry? {
        for (entry in entries)
            if (strings.readString(entry.nameOffset) == name)
                return entry
        return null
    }

    /**
     * Returns 0 both for a name that is not found and for a record whose size is 0.
     */
    fun getSize(name: String): Long {
        val entry = findEntry(name)
        return entry?.size ?: 0L
    }

    /**
     * The primary index is searched first, so a name present in both indexes resolves to the
     * primary record.
     */
    private fun findEntry(name: String): Record? {
        var result = findIn(name, primaryIndex)
        if (result != null) return result
        result = findIn(name, secondaryIndex)
        return result
    }

    private fun findIn(name: String, index: ByteRecordReader?): Record? {
        if (index == null || keyTable == null) return null
        for (rec in index.records) {
            // Each record's version field is used as an offset into the key table to read the name
            // compared here.
            if (keyTable!!.readString(rec.version) == name)
                return rec
        }
        return null
    }

    private fun recordCount(entry: DirectoryEntry): Int {
        if (entry.recordSize <= 0) throw IOException("Invalid record size")
        // Integer division drops any partial record; for example, size 100 with record size 12
        // gives 8 records.
        return (entry.size / entry.recordSize).toInt()
    }

    private fun checkEntryRange(entry: DirectoryEntry) {
        val length = File(path).length()
        val offset = entry.dataOffset.toLong()
        val size = entry.size.toLong()
        // Comparing size with length - offset avoids overflowing offset + size; for example,
        // length 100, offset 90 and size 20 fails because 20 > 10.
        if (offset < 0L || size < 0L || size > Int.MAX_VALUE.toLong() || offset > length || size > length - offset)
            throw IOException("Entry extends beyond end of archive")
    }

    fun readEntry(entry: DirectoryEntry): ByteArray {
        checkEntryRange(entry)
        val data = ByteArray(entry.size.toInt())
        file.seek(entry.dataOffset)
        val read = file.read(data)
        // A short read raises an IOException whose message comes from StringDecoderC.decodeText,
        // with keys mixed from NoiseState values.
        if (read.toLong() != entry.size) {
            val base = (0x2a03dc76 or 0x62907fc0) and (704896118.inv() or 1653637056.inv())
            val firstMask = (base or 0x4893c409) and (base.inv() or 1217643529.inv())
            val secondMask = (868756196.inv() and 0x33c82b7d) or (868756349.inv() and 0x33c82ae4)
            val firstKey = NoiseState.value()
            val first = ((firstKey or firstMask) and (firstKey.inv() or firstMask.inv())).toShort()
            val secondKey = NoiseState.value()
            val second = ((secondKey or secondMask) and (secondKey.inv() or secondMask.inv())).toShort()
            throw IOException(StringDecoderC.decodeText("", first, second))
        }
        return data
    }

    override fun close() {
        // An IOException on close is swallowed, so close never reports a failure.
        try {
            file.close()
        } catch (_: IOException) {
        }
    }

    companion object {
        @JvmStatic
        fun minimum(values: ShortArray): Short {
            // An empty array has no minimum, so it throws instead of returning a default.
            if (values.isEmpty()) {
                throw NoSuchElementException()
            }
            var min = values[0]
            for (index in 1..values.lastIndex) {
                val value = values[index]
                if (min > value) {
                    min = value
                }
            }
            return min
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun plusAll(set: Set<Any?>, sequence: Sequence<Any?>): Set<Any?> {
            // The capacity is sized for twice the set's size; LinkedHashSet keeps the set's order,
            // then appends sequence items not already present.
            val result = LinkedHashSet<Any?>(mapCapacity(set.size * 2))
            result.addAll(set)
            result.addAll(sequence)
            return result
        }

        @JvmStatic
        fun toPrimitive(values: Array<Boolean>): BooleanArray {
            val result = BooleanArray(values.size)
            for (index in values.indices) {
                result[index] = values[index]
            }
            return result
        }

        // logarithm of x to the given base; NaN for a base that is not positive or is 1
        @JvmStatic
        fun log(x: Float, base: Float): Float {
            if (!(base <= 0.0f) && base != 1.0f) {
                return (Math.log(x.toDouble()) / Math.log(base.toDouble())).toFloat()
            }
            return Float.NaN
        }

        @JvmStatic
        fun log(x: Double, base: Double): Double {
            // A NaN base passes this check and yields NaN from the division; log(8.0, 2.0) gives
            // 3.0.
            if (!(base <= 0.0) && base != 1.0) {
                return Math.log(x) / Math.log(base)
            }
            return Double.NaN
        }

        @JvmStatic
        fun toLinkedSet(iterable: Iterable<Any?>): Set<Any?> {
            // Collections are copied directly; other iterables are collected element by element,
            // and in both cases duplicates are dropped and first-seen order is kept.
            return if (iterable is Collection<*>) LinkedHashSet<Any?>(iterable)
            else ListCollector.collectInto(iterable, LinkedHashSet<Any?>()) as Set<Any?>
        }

        // The callers name the decoder in several forms
        @JvmStatic
        fun unscramble(text: String, shift: Short, offset: Short): String = decode(text, shift, offset)

        @JvmStatic
        fun decodeString(text: String, shift: Short, offset: Short): String = decode(text, shift, offset)

        @JvmStatic
        fun decodeText(text: String, shift: Short, offset: Short): String = decode(text, shift, offset)

        @JvmStatic
        fun rotateString(text: String, shift: Short, offset: Short): String = decode(text, shift, offset)

        // String-hiding decoder with one key: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decode(text: String, key: Short): String = text

        @JvmStatic
        fun decode(text: String, shift: Short, offset: Short): String {
            val codes = IntArray(text.length)
            val reader = CharReader(text)
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.forCode(code)
                // The subtracted amount grows with position; with shift 2 and offset 1, the
                // character at index 3 has its mapped value lowered by 2 + 3 + 1 = 6.
                codes[index] = charClass.mapChar(charClass.encodedLength(code) - (shift + index) - offset)
                index++
            }
            return String(codes, 0, index)
        }
    }
}
