package app.flow

import kotlin.jvm.internal.Ref

// FilteredSequence's predicate: false for the first element equal to the marker (found is set then), true otherwise.
class BooleanFilter(@JvmField val found: Ref.BooleanRef, @JvmField val marker: Any?) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean {
        if (!found.element && element == marker) {
            found.element = true
            return false
        }
        return true
    }
}
