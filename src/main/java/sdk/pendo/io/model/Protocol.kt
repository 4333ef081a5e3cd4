package sdk.pendo.io.model

/** The protocol of a signed message, its first byte (codec2/MessageReader reads only V1). */
enum class Protocol(@JvmField val value: Int) {
    V1(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Protocol? = values().firstOrNull { it.value == value }
    }
}
