package app.flow

// Written from its caller (TransformFlow6's start, which hands it a code in every mode but 0): keeps the
// code it handled.
object FallbackHandler {
    @JvmField
    @Volatile
    var handled: Int? = null

    @JvmStatic
    fun handle(code: Int) {
        handled = code
    }
}
