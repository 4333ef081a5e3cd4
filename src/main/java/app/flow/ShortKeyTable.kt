package app.flow

// String-hiding key table: the one key table, under the names that callers use (GUIDE.md).
object ShortKeyTable {
    @JvmField val values: ShortArray = CollectionOps.table
}
