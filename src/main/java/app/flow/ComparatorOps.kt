package app.flow

// Written from its caller (CompletionFlow): the greater of two values by a comparator, through the
// dispatch switch; codes it doesn't handle give null.
object ComparatorOps {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun combine(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        21 -> maxOf(os[0], os[1], os[2] as Comparator<Any?>)
        else -> null
    }
}
