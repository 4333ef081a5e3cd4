package app.flow

/**
 * Holds a single shared instance; the class declares nothing else.
 */
object Holder {
    // the form DeferredValue reads it under: the marker of a value not yet computed
    @JvmField
    val marker: Holder = this
}
