package app.flow

// Written from its caller (ByteArrayIterator.clearEmptyText): the short bound that a ratio's whole
// part is compared with.
object Thresholds {
    @JvmField
    var limit: Short = 0
}
