package app.flow

// String operations picked by the code modulo a runtime key.
object StringOps {
    @JvmStatic
    fun runOperation(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        // Region match between two character sequences.
        7 -> (os[0] as CharSequence).regionMatches(os[1] as Int, os[2] as CharSequence, os[3] as Int, os[4] as Int, os[5] as Boolean)
        else -> null
    }
}
