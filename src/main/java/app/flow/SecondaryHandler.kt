package app.flow

// Written from its caller (TransformFlow6's start, which hands it the built result in mode 1): keeps the
// text it handled.
object SecondaryHandler {
    @JvmField
    @Volatile
    var handled: String? = null

    @JvmStatic
    fun handle(text: String) {
        handled = text
    }
}
