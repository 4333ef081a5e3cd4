package kd

// Written from its caller (SequenceBuilder.filterSequence, which drops what it accepts): accepts null
// elements.
class ElementFilter : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean = element == null

    companion object {
        @JvmField
        val INSTANCE = ElementFilter()
    }
}
