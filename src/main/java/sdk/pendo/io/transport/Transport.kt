package sdk.pendo.io.transport

/** Where DownloadFlow reads a reply from: its headers first, then its body. Written from that caller. */
interface Transport {
    suspend fun readHeader(): Map<String, List<String>>

    suspend fun readBody(): ByteArray
}
