package app.flow

// Written from its callers (TransformFlow6's start, which stores the text it built here and hands it to
// SecondaryHandler): the latest built text.
object ResultHolder {
    @JvmField
    var value: String = ""
}
