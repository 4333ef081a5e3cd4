package app.flow

// Character sequence tests, picked by the code modulo a runtime key.
object SequenceFactory2 {
    @JvmStatic
    fun endsWith(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        61 -> (args[0] as CharSequence).endsWith(args[1] as CharSequence, args[2] as Boolean)
        else -> null
    }
}
