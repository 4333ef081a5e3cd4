package app.flow

// Windows over an iterable (size, step, partial windows), picked by the code modulo a runtime key.
object ListWindows {
    @JvmStatic
    fun runOp(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        8 -> (args[0] as Iterable<*>).windowed(args[1] as Int, args[2] as Int, args[3] as Boolean)
        else -> null
    }
}
