package app.flow

// Array bounds helpers, picked by the code modulo a runtime key.
object ArrayBoundsDispatcher {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4, 6 -> java.lang.reflect.Array.getLength(args[0]!!) - 1
        else -> null
    }
}
