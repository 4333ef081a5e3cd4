package app.flow

// String-hiding byte table that the byte readers take their parts from; its contents are hidden,
// held empty as LookupTables.createKeyBytes holds its key bytes (GUIDE.md).
object CombineFlow2 {
    @JvmField
    val bytes: ByteArray = byteArrayOf()

    @JvmStatic
    fun table(): ByteArray = bytes
}
