package app.flow

// Written from its caller (TransformFlow6's start, which runs it before handing on): notes that it ran.
object Bootstrap {
    @JvmField
    @Volatile
    var ran: Boolean = false

    @JvmStatic
    fun run() {
        ran = true
    }
}
