package app.flow

// Written from its caller (FlowChannelCollector): the characters of a text, each mapped by a transform.
class TransformedSequence2(
    private val text: CharSequence,
    private val transform: (Any?) -> Any?
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = object : Iterator<Any?> {
        private var index = 0
        override fun hasNext(): Boolean = index < text.length
        override fun next(): Any? {
            if (index >= text.length) throw NoSuchElementException()
            return transform(text[index++])
        }
    }
}
