package app.flow

// Written from its caller (TransformFlow6's start, which puts it before the name it builds): the text that
// opens the result; its text is hidden, so it starts empty.
object PrefixHolder {
    @JvmField
    var value: String = ""
}
