package app.flow

// Walks a GeneratorSequence: its seed first, then each value that the next function gives for the one
// before, until a value is null.
class GeneratorIterator(@JvmField val source: GeneratorSequence) : Iterator<Any?> {
    private var nextItem: Any? = null
    // -2: nothing read yet, -1: next not yet worked out, 0: done, 1: nextItem holds the next value
    private var nextState = -2

    private fun calcNext() {
        nextItem = if (nextState == -2) source.seedSupplier() else source.nextFunction(nextItem)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): Any? {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}
