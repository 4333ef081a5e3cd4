package app.flow

// Written from its caller (TransformFlow6's start, which hands it to PrimaryHandler): the source text; it is
// hidden, so it starts empty.
object SourceHolder {
    @JvmField
    var value: String = ""
}
