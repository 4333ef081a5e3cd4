package app.flow

// Written from its caller (ArrayListIterator): a map's value for a key, which must be present, through
// the dispatch switch; codes it doesn't handle give null.
object MapDefaults {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        6 -> (os[0] as Map<Any?, Any?>).getValue(os[1])
        else -> null
    }
}
