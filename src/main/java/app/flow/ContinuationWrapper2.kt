package app.flow

// Written from its caller (FilterCollector.isEnabled): a fixed flag source; it reports inactive, so
// BundleFlagProvider reads its flag from the class it looks up by a hidden name.
object ContinuationWrapper2 {
    @JvmStatic
    fun isActive(): Boolean = false
}
