package app.flow

// Written from its caller (DistinctFlow): adds an array's elements to a collection through the
// dispatch switch; codes it doesn't handle give null.
object ArrayCollectors {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatchInto(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        7 -> (os[0] as Array<*>).toCollection(os[1] as MutableCollection<Any?>)
        else -> null
    }
}
