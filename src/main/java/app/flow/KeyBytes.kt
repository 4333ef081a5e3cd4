package app.flow

// String-hiding byte table: the one byte table, under the names that callers use (GUIDE.md).
object KeyBytes {
    @JvmStatic
    fun bytes(): ByteArray = CombineFlow2.table()
}
