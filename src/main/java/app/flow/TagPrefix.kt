package app.flow

// The prefix of the tags that LineIterator.matchesTag accepts: a hidden string, given undecoded ("").
object TagPrefix {
    @JvmField
    val value: String = ""
}
