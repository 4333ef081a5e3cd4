package app.flow

// Written from its caller (DistinctFlow): puts an array of pairs into a map through the dispatch
// switch; codes it doesn't handle give null.
object MapBuilders {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatchPut(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        7 -> (os[0] as MutableMap<Any?, Any?>).putAll(os[1] as Array<Pair<Any?, Any?>>)
        else -> null
    }
}
