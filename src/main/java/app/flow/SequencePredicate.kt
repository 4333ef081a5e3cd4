package app.flow

// Written from its caller (TransformFlow6, which wraps a predicate in it for SequenceDispatcher): the
// predicate it wraps.
class SequencePredicate(@JvmField val predicate: (Any?) -> Boolean) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = predicate(value)
}
