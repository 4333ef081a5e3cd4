package app.flow

// Written from its caller (TransformFlow6's start, which runs it last): notes that it ran.
object Finisher {
    @JvmField
    @Volatile
    var ran: Boolean = false

    @JvmStatic
    fun run() {
        ran = true
    }
}
