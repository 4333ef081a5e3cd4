package app.flow

// Array helpers, picked by the code modulo a runtime key.
object ArrayDispatch {
    @JvmStatic
    fun dispatch4(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        16 -> {
            // sorts a short array in place
            (args[0] as ShortArray).sort()
            null
        }
        else -> null
    }
}
