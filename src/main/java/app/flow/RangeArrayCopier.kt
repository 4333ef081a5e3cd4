package app.flow

// Copies arrays into collections, picked by the code modulo a runtime key.
object RangeArrayCopier {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        8 -> (args[0] as LongArray).toMutableSet()
        else -> null
    }
}
