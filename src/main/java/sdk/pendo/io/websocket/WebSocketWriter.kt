package sdk.pendo.io.websocket

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CommonSeedSource
import app.flow.SeedSourceFive
import app.flow.SeedSourceSix
import java.io.Closeable
import java.io.IOException
import java.util.Random
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol
import sdk.pendo.io.timeout.BufferedSink
import okio.ByteString
import sdk.pendo.io.timeout.MessageBuffer
import okio.Buffer.UnsafeCursor as MessageCursor

/**
 * A WebSocket message writer, which can optionally compress message frames.
 */
class WebSocketWriter(
    /** True if this peer must mask outgoing frames. */
    @JvmField val masked: Boolean,
    /** Receives written frames. */
    @JvmField val sink: BufferedSink,
    /** Used to generate the mask key of each masked frame. */
    @JvmField val random: Random,
    /** True to permit compressing message frames of at least [minimumDeflateSize] bytes. */
    @JvmField val compress: Boolean,
    /** Passed to the [MessageDeflater] when it is created. */
    @JvmField val clientNoContextTakeover: Boolean,
    /** Minimal message size to prompt compression. */
    @JvmField val minimumDeflateSize: Long
) : Closeable {
    /**
     * Writers flip this to true when a close frame has been emitted. This ensures we don't write
     * frames after a close frame.
     */
    @JvmField
    var closed = false

    /**
     * The [MessageDeflater] shared by [writeMessageFrame] and [close], allocated on demand.
     */
    @JvmField
    var deflater: MessageDeflater? = null

    @JvmField
    val messageBuffer =
        MessageBuffer()

    /**
     * The buffer used to coalesce control frames and the frame header for message frames.
     */
    @JvmField
    val sinkBuffer: MessageBuffer = sink.buffer()

    /**
     * The four-byte mask key, regenerated for every masked frame. This is null if this websocket
     * is not masked.
     */
    @JvmField
    val maskKey: ByteArray? = if (masked) ByteArray(size = 4) else null

    /**
     * Cursor used to mask the payload of a frame. This is null if this websocket is not masked.
     */
    @JvmField
    val maskCursor = if (masked) { MessageCursor() } else null

    /** Send a ping with the supplied `payload`.  */
    fun ping(payload: ByteString) {
        // Ping opcode.
        writeControlFrame(9, payload)
    }

    /** Send a pong with the supplied `payload`.  */
    fun pong(payload: ByteString) {
        // Pong opcode.
        writeControlFrame(10, payload)
    }

    /**
     * Sends a close frame to the peer. It carries `code` and `reason` unless the code is 0 and the
     * reason is null, in which case the frame is empty. This writer counts as closed afterwards,
     * even if writing failed.
     */
    fun writeClose(code: Int, reason: ByteString?) {
        var payload = ByteString.EMPTY
        if (code != 0 || reason != null) {
            if (code != 0) WebSocketProtocol.validateCloseCode(code)
            val buffer = MessageBuffer()
            buffer.writeShort(code)
            if (reason != null) buffer.writeBytes(reason)
            payload = buffer.toByteString()
        }
        try {
            // Close opcode.
            writeControlFrame(8, payload)
        } finally {
            closed = true
        }
    }

    private fun writeControlFrame(opcode: Int, payload: ByteString) {
        if (closed) {
            val key = (CommonSeedSource.seed() xor 0x7dfa).toShort().toInt()
            val step = (CommonSeedSource.seed() xor 0x5c9f).toShort().toInt()
            throw IOException(decodeString("") { index, code -> ((index * step) xor key) + code })
        }
        val length = payload.size
        require(length <= 125L) {
            val key = (SeedSourceFive.seed() xor 0x3473).toShort().toInt()
            decodeString("") { index, code -> code - (key + key + index) }
        }
        // Opcode with the FIN bit set.
        val b0 = 0x80 or opcode
        sinkBuffer.writeByte(b0)
        var b1 = length.toInt()
        if (masked) {
            // Mask bit.
            b1 = b1 or 0x80
            sinkBuffer.writeByte(b1)
            random.nextBytes(maskKey!!)
            sinkBuffer.write(maskKey)
            if (length > 0L) {
                val payloadStart = sinkBuffer.size
                sinkBuffer.writeBytes(payload)
                sinkBuffer.readUnsafe(maskCursor!!)
                maskCursor.seek(payloadStart)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            sinkBuffer.writeByte(b1)
            sinkBuffer.writeBytes(payload)
        }
        sink.flush()
    }

    /**
     * Send [data] to the web socket peer as a message frame with `formatOpcode`.
     */
    fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
        if (closed) {
            val first = (SeedSourceSix.seed() xor 0x55c4).toShort().toInt()
            val second = (SeedSourceSix.seed() xor 0x46ea).toShort().toInt()
            throw IOException(decodeString("") { index, code -> first + index + code - second })
        }

        // This must appear before messageBuffer.size() is read.
        messageBuffer.writeBytes(data)
        // Opcode with the FIN bit set.
        var b0 = formatOpcode or 0x80
        if (compress && data.size >= minimumDeflateSize) {
            // Deflate the buffered message.
            val deflater = this.deflater ?: MessageDeflater(clientNoContextTakeover)
                .also { this.deflater = it }
            deflater.deflate(messageBuffer.buffer)
            // RSV1 bit marks the compressed message.
            b0 = b0 or 0x40
        }
        val dataSize = messageBuffer.size

        sinkBuffer.writeByte(b0)

        var b1 = 0

        // Set the mask bit and Write the length.
        if (masked) {
            b1 = b1 or 0x80
        }
        when {
            dataSize <= 125L -> {
                b1 = b1 or dataSize.toInt()
                sinkBuffer.writeByte(b1)
            }
            dataSize <= 65535L -> {
                // A two-byte length follows.
                b1 = b1 or 126
                sinkBuffer.writeByte(b1)
                sinkBuffer.writeShort(dataSize.toInt())
            }
            else -> {
                // An eight-byte length follows.
                b1 = b1 or 127
                sinkBuffer.writeByte(b1)
                sinkBuffer.writeLong(dataSize)
            }
        }

        if (masked) {
            random.nextBytes(maskKey!!)
            sinkBuffer.write(maskKey)

            if (dataSize > 0L) {
                messageBuffer.readUnsafe(maskCursor!!)
                maskCursor.seek(0)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        }
        sinkBuffer.writeFrom(messageBuffer, dataSize)

        sink.emit()
    }

    override fun close() {
        deflater?.close()
    }

}

/** Decodes an encoded message, turning each character code with [shift]. */
private fun decodeString(encoded: String, shift: (index: Int, code: Int) -> Int): String {
    val codes = IntArray(encoded.length)
    val reader = CharReader(encoded)
    var index = 0
    while (reader.hasNext()) {
        val ch = reader.next()
        val charClass = CharCodec.forChar(ch)
        codes[index] = charClass.fromCode(shift(index, charClass.toCode(ch)))
        index++
    }
    return String(codes, 0, index)
}
