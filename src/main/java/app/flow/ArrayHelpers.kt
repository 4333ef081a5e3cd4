package app.flow

// Written from its callers (CombinedFlow, FloatArrayIterable): a key source over the key table that
// gives the fixed seed (GUIDE.md), and a byte array as a list.
object ArrayHelpers {
    @JvmStatic
    fun keyFor(key: Short): Int = SeedState.getSeed()

    @JvmStatic
    fun toByteList(bytes: ByteArray): List<Byte> = bytes.toList()
}
