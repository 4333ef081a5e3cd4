package app.flow

// Written from its caller (ArrayOpsKt): an int array as a list, through the dispatch switch; codes it
// doesn't handle give null.
object IntArrayOps {
    @JvmStatic
    fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> (os[0] as IntArray).toList()
        else -> null
    }
}
