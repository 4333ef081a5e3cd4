package app.flow

// Written from its caller (TransformFlow6's start, which hands it the source text in mode 0): keeps the
// text it handled.
object PrimaryHandler {
    @JvmField
    @Volatile
    var handled: String? = null

    @JvmStatic
    fun handle(text: String) {
        handled = text
    }
}
