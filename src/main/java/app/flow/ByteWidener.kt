package app.flow

// Written from its caller (ArrayListIterator.checksum): a key byte widened to an unsigned int.
object ByteWidener {
    @JvmStatic
    fun widen(b: Byte): Int = b.toInt() and 0xFF
}
