package sdk.pendo.io.reader

import sdk.pendo.io.jvmtype.TextAccumulator
import sdk.pendo.io.timeout.ByteSource

class ChunkedReader(private val source: ByteSource) {
    // Budget shared by all reads; each chunk read lowers it by its length
    private var remaining = MAX_DOWNLOAD_BYTES.toLong()

    fun readChunk(): String {
        val bytes = source.read(remaining)
        remaining -= bytes.length
        return bytes
    }

    // Collects chunks until an empty one is read
    fun readAll(): TextAccumulator {
        val builder = TextAccumulator.Builder()
        while (true) {
            val chunk = readChunk()
            if (chunk.isEmpty()) break
            builder.append(chunk)
        }
        return builder.build()
    }

    companion object {
        private const val MAX_DOWNLOAD_BYTES = 262144
    }
}
