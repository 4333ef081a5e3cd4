package kd

import app.flow.SeedState

// Written from its caller (SequenceBuilder.filterSequence): keeps the elements of a sequence that a
// predicate rejects, through the dispatch switch; codes it doesn't handle give null.
object CallDispatcher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun call(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> (args[0] as Sequence<Any?>).filterNot(args[1] as (Any?) -> Boolean)
        else -> null
    }
}
