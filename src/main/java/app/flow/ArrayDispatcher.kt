package app.flow

object ArrayDispatcher {
    // Runs the array helper selected by the code (CommandStarter, TransformFlow6).
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? =
        when (code % (0x3a11b7a xor SeedState.getSeed())) {
            // index of the array's last element
            6 -> (args[0] as BooleanArray).lastIndex
            // the first n elements of the array
            8 -> (args[0] as FloatArray).take(args[1] as Int)
            else -> null
        }
}
