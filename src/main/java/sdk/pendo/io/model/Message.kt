package sdk.pendo.io.model

/** A signed message as codec2/MessageReader reads it: protocol, key, timestamp, header and data. */
class Message(
    @JvmField val protocol: Protocol,
    @JvmField val key: Key,
    @JvmField val timestamp: Long,
    @JvmField val header: Packet,
    @JvmField val data: ByteArray
)
