package app.flow

// Adds every element of a source to a target collection and returns the target.
object ListCollector {
    @JvmStatic
    fun collectInto(source: Iterable<Any?>, target: MutableCollection<Any?>): MutableCollection<Any?> {
        for (element in source) target.add(element)
        return target
    }
}
