package app.flow

// Written from its caller (TransformFlow6, which hands it a sequence and a SequencePredicate and takes a
// sequence): the elements of the sequence that the predicate accepts (the stdlib's filter).
object SequenceDispatcher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatch(id: Int, vararg args: Any?): Any? = when (id % (0x3a11b7a xor DispatchSeed.value())) {
        4 -> (args[0] as Sequence<Any?>).filter(args[1] as (Any?) -> Boolean)
        else -> null
    }
}
