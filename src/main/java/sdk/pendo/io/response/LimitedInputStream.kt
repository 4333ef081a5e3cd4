/*
 * Counts the bytes read through a wrapped stream and throws IOException once the running total
 * exceeds the configured maximum.
 */
package sdk.pendo.io.response

import java.io.IOException
import java.io.InputStream

/** Input stream that fails once more than [maxSize] bytes have been read from [source]. */
internal class LimitedInputStream(
        private val source: InputStream,
        private val maxSize: Long
) : InputStream() {
    /**
     * The running total is shared by every read overload and never reset.
     */
    private var bytesRead = 0L

    private fun addBytesRead(size: Int) {
        bytesRead += size
        // The check is strictly greater than, so with a maximum of 10 the tenth byte passes and
        // the eleventh throws.
        if (bytesRead > maxSize) {
            throw IOException("" + maxSize + "")
        }
    }

    override fun read(): Int {
        val read = source.read()
        // A value of -1 marks the end of the stream and is not counted.
        if (read >= 0) {
            addBytesRead(1)
        }
        return read
    }

    override fun read(b: ByteArray) = read(b, 0, b.size)

    override fun read(b: ByteArray, off: Int, len: Int) = source.read(b, off, len).also { read ->
        if (read >= 0) {
            addBytesRead(read)
        }
    }
}
