package app.flow

// Written from its callers (CompletionFlow, ChannelFlowCollector, CountingCollector): compares two characters,
// ignoring case when asked, and gives an array's last index, through the dispatch switch; codes it
// doesn't handle give null.
object ArgDispatcher {
    @JvmStatic
    fun charsEqual(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        7 -> (os[0] as Char).equals(os[1] as Char, os[2] as Boolean)
        else -> null
    }

    @JvmStatic
    fun dispatchCount(i: Int, args: Array<Any?>): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> java.lang.reflect.Array.getLength(args[0]!!) - 1
        else -> null
    }
}
