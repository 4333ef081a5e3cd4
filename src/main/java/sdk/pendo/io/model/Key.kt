package sdk.pendo.io.model

/** The 32 key bytes of a signed message. */
class Key(@JvmField val bytes: ByteArray)
