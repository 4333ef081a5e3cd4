package app.flow

// String-hiding byte table: the one byte table, under the names that callers use (GUIDE.md).
object ByteSource {
    @JvmStatic
    fun bytes(): ByteArray = CombineFlow2.table()

    @JvmStatic
    fun table(): ByteArray = CombineFlow2.table()
}
