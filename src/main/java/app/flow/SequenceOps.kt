package app.flow

// Written from its callers (CollectionUtilsKt3, TransformedFlow, Dispatcher2): sequence and text
// helpers, through the dispatch switch; codes it doesn't handle give null.
object SequenceOps {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> (args[0] as Sequence<Any?>).toCollection(args[1] as MutableCollection<Any?>)
        5 -> (args[0] as Sequence<Any?>).indexOf(args[1])
        8 -> (args[0] as CharSequence).windowed(args[1] as Int, args[2] as Int, args[3] as Boolean, args[4] as (CharSequence) -> Any?)
        else -> null
    }
}
