package app.flow

// The text whose hash EnsureActiveCollector.storeHash stores (a hidden string: undecoded, "").
object HashSource {
    @JvmField
    val text: String = ""
}
