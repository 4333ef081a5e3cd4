package app.flow

// Written from its caller (TransformFlow6's start, which appends it to the name it builds): the text that
// closes the name; its text is hidden, so it starts empty.
object SuffixHolder {
    @JvmField
    var value: String = ""
}
