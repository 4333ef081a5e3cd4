package app.flow

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

// Reads a file through a RandomAccessFile and a read buffer (EndianFileReader reads its values from it);
// its companion adds every element of a source to a target collection.
open class ListCollector @Throws(FileNotFoundException::class) constructor(file: File, bufferSize: Int) : Closeable {
    private val raf = RandomAccessFile(file, "r")
    private val buffer = ByteArray(bufferSize)
    private var bufferStart = 0L
    private var bufferLength = 0
    private var position = 0L

    @Throws(FileNotFoundException::class)
    constructor(file: File) : this(file, 8192)

    fun seek(pos: Long) {
        position = pos
    }

    // Makes the buffer hold the current position; false at the end of the file.
    @Throws(IOException::class)
    private fun fill(): Boolean {
        if (position >= bufferStart && position < bufferStart + bufferLength) return true
        raf.seek(position)
        bufferStart = position
        bufferLength = raf.read(buffer).coerceAtLeast(0)
        return bufferLength > 0
    }

    @Throws(IOException::class)
    fun read(): Int {
        if (!fill()) return -1
        return buffer[(position++ - bufferStart).toInt()].toInt() and 0xFF
    }

    @Throws(IOException::class)
    fun read(bytes: ByteArray): Int {
        var count = 0
        while (count < bytes.size && fill()) {
            val n = minOf((bufferStart + bufferLength - position).toInt(), bytes.size - count)
            System.arraycopy(buffer, (position - bufferStart).toInt(), bytes, count, n)
            count += n
            position += n
        }
        return if (count == 0 && bytes.isNotEmpty()) -1 else count
    }

    @Throws(IOException::class)
    override fun close() {
        raf.close()
    }

    companion object {
        @JvmStatic
        fun collectInto(source: Iterable<Any?>, target: MutableCollection<Any?>): MutableCollection<Any?> {
            for (element in source) target.add(element)
            return target
        }
    }
}
