package app.flow

// String-hiding key table: the one key table, under the names that callers use (GUIDE.md).
object ShiftTable {
    @JvmField val shifts: ShortArray = CollectionOps.table
    @JvmField val values: ShortArray = CollectionOps.table
}
