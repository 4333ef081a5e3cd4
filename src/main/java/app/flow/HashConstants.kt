package app.flow

// The hash EnsureActiveCollector.storeHash compares a value with (a constant source: a fixed value).
object HashConstants {
    @JvmField
    val expected: Int = 0
}
