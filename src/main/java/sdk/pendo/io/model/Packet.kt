package sdk.pendo.io.model

/**
 * A signed message's header: its version, its type and the session token. The versions and types that a
 * header may carry are read by value; codec2/MessageReader, their only reader, names none of them, and a value
 * that none stands for is refused there.
 */
class Packet(@JvmField val version: Version, @JvmField val type: Type, @JvmField val sessionToken: ByteArray) {

    enum class Version(@JvmField val value: Int) {
        ;

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Version? = values().firstOrNull { it.value == value }
        }
    }

    enum class Type(@JvmField val value: Int) {
        ;

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Type? = values().firstOrNull { it.value == value }
        }
    }
}
