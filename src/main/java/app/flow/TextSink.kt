package app.flow

// Written from its caller (TransformFlow6's start, which hands it each name it builds): keeps the texts it
// takes, in order.
object TextSink {
    @JvmField
    val texts: MutableList<String> = ArrayList()

    @JvmStatic
    fun accept(text: String) {
        synchronized(texts) { texts.add(text) }
    }
}
