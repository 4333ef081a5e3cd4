/*
 * Appends text to a file through one buffered stream, with direct write and flush methods and
 * launch variants that run the same work as coroutines on the given dispatcher. The launch
 * variants share a mutex, so launched writes and flushes never run on the stream at the same time,
 * but the direct methods take no lock. Stream errors are caught and logged at debug level instead
 * of being thrown.
 */
package sdk.pendo.io.cache2

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SeedSourceFive
import app.flow.SeedSourceSix
import app.flow.SeedSourceTen
import app.flow.StringDecoder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import sdk.pendo.io.logging.PendoLogger

class BufferedFileWriter(val file: File, val mode: Int, ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Only the launch methods take this lock, so direct calls to write or flush are not serialized
     * with them.
     */
    private val mutex = Mutex()

    /**
     * The stream is opened in append mode when the object is built, so existing file contents are
     * kept and new bytes go after them.
     */
    var stream: BufferedOutputStream = BufferedOutputStream(
        FileOutputStream(file, true)
    )
        private set

    fun exists(): Boolean = file.exists()

    fun flush() {
        try {
            stream.flush()
        } catch (e: Exception) {
            // Decode the log message
            val key = (SeedSourceTen.value() xor -31891).toShort()
            val offset = (SeedSourceTen.value() xor -20099).toShort()
            val encoded = ""
            val codes = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            // Each code point is shifted by the key plus its position, so the same character
            // decodes differently at different indexes.
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val charClass = CharCodec.of(codePoint)
                val shifted = charClass.toValue(codePoint) - (key + index)
                codes[index] = charClass.fromValue(shifted + offset)
                index++
            }
            PendoLogger.d(e, String(codes, 0, index))
        }
    }

    fun write(data: String?) {
        // Null, empty and whitespace-only strings write nothing; other strings are encoded as
        // UTF-8.
        if (data.isNullOrBlank()) return
        this.writeBytes(data.toByteArray())
    }

    /**
     * Bytes only reach the buffer here and may stay off disk until a flush.
     */
    private fun writeBytes(bytes: ByteArray?) {
        bytes?.let {
            try {
                stream.write(it)
            } catch (e: Exception) {
                // Decode the log message
                val key = (SeedSourceSix.value() xor 0x5343).toShort()
                val encoded = ""
                val codes = IntArray(encoded.length)
                val reader = CharReader(encoded)
                var index = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val charClass = CharCodec.of(codePoint)
                    codes[index] = charClass.fromValue(charClass.toValue(codePoint) - (key + index))
                    index++
                }
                PendoLogger.d(e, String(codes, 0, index))
            }
        }
    }

    fun launchFlush() {
        scope.launch {
            val lock = mutex
            lock.lock(null)
            try {
                stream.flush()
            } catch (e: Exception) {
                PendoLogger.d(
                    e, StringDecoder.decode(
                        "",
                        (SeedSourceFive.value() xor 0xff5).toShort()
                    )
                )
            } finally {
                // Unlocking in finally keeps a failed flush from leaving later launched jobs
                // waiting forever.
                lock.unlock(null)
            }
        }
    }

    /**
     * Writing and flushing under one lock means each launched string is flushed before another
     * launched job can use the stream.
     */
    fun launchWrite(data: String?) {
        scope.launch {
            val lock = mutex
            lock.lock(null)
            try {
                write(data)
                flush()
            } finally {
                lock.unlock(null)
            }
        }
    }
}
