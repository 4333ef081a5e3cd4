package app.flow

object ArrayListOps {
    // Runs the array helper selected by the code (MixHashB, ByteArrayIterator).
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? =
        when (code % (0x3a11b7a xor SeedState.getSeed())) {
            // the array's elements as a list
            4 -> (args[0] as CharArray).toList()
            else -> null
        }
}
