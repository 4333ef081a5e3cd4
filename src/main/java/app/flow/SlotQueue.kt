package app.flow

// Written from its callers (CollectionOpsKt, DispatcherExecutor): replaces a range of a text, through
// the dispatch switch; codes it doesn't handle give null.
object SlotQueue {
    @JvmStatic
    fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        10 -> (os[0] as CharSequence).replaceRange(os[1] as Int, os[2] as Int, os[3] as CharSequence)
        else -> null
    }
}
