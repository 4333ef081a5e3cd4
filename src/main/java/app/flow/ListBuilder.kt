package app.flow

// Array views and comparisons, picked by the code modulo a runtime key.
object ListBuilder {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        7 -> (args[0] as ShortArray).asList()
        else -> null
    }

    @JvmStatic
    fun contentEquals(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> java.util.Arrays.equals(args[0] as ByteArray?, args[1] as ByteArray?)
        else -> null
    }
}
