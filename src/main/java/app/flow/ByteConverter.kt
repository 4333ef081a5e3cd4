package app.flow

// Widens a byte to its unsigned value.
object ByteConverter {
    @JvmStatic
    fun toInt(b: Byte): Int = b.toInt() and 0xFF
}
