package app.flow

// Written from its callers (TransformedFlow, CollectionUtilsKt3, Dispatcher2): sequence and text helpers
// through the dispatch switch; codes it doesn't handle give null.
object SequenceOps {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> (os[0] as Sequence<Any?>).toCollection(os[1] as MutableCollection<Any?>)
        5 -> (os[0] as Sequence<Any?>).indexOf(os[1])
        8 -> (os[0] as CharSequence).windowed(os[1] as Int, os[2] as Int, os[3] as Boolean, os[4] as (CharSequence) -> Any?)
        else -> null
    }
}
