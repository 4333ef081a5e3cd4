package app.flow

// Array helpers, picked by the code modulo a runtime key; callers use it under several member names.
object ArrayDispatch {
    @JvmStatic
    fun dispatch4(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        16 -> {
            // sorts a short array in place
            (args[0] as ShortArray).sort()
            null
        }
        // the last index of an array of any kind
        4 -> java.lang.reflect.Array.getLength(args[0]!!) - 1
        // the distinct elements of an array, in order
        6 -> (args[0] as Array<*>).toMutableSet()
        else -> null
    }

    @JvmStatic
    fun call(code: Int, vararg args: Any?): Any? = dispatch4(code, *args)

    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = dispatch4(code, *args)

    @JvmStatic
    fun invokeStatic(code: Int, vararg args: Any?): Any? = dispatch4(code, *args)
}
