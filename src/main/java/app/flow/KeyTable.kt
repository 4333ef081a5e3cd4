package app.flow

// String-hiding key table: the one key table, under the names that callers use (GUIDE.md).
object KeyTable {
    @JvmField val table: ShortArray = CollectionOps.table
    @JvmField val values: ShortArray = CollectionOps.table
    @JvmField val keys: ShortArray = CollectionOps.table
    @JvmField val VALUES: ShortArray = CollectionOps.table
    @JvmField val KEYS: ShortArray = CollectionOps.table
    @JvmField val KEY: ShortArray = CollectionOps.table
    @JvmField val shifts: ShortArray = CollectionOps.table

    @JvmStatic
    fun value(): Int = SeedState.getSeed()

    @JvmStatic
    fun values(): ShortArray = table

    @JvmStatic
    fun bytes(): ByteArray = CombineFlow2.table()
}
