package app.flow

object ArrayIndexOps {
    // Runs the array helper selected by the code (MixHashB).
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? =
        when (code % (0x3a11b7a xor SeedState.getSeed())) {
            // index of the array's last element
            4 -> (args[0] as CharArray).lastIndex
            else -> null
        }
}
