package app.flow

// Char array helpers, picked by the code modulo a runtime key.
object CharArrayOps {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        2 -> (args[0] as CharArray).copyOfRange(args[1] as Int, args[2] as Int)
        else -> null
    }

    @JvmStatic
    fun findRange(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> (args[0] as CharSequence).indices
        else -> null
    }
}
