package app.flow

// Where EnsureActiveCollector.storeHash keeps the hash it works out.
object NumberConversionUtils {
    @JvmField
    var hashCodeStore: Int = 0
}
