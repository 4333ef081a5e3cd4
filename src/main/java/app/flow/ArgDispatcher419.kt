package app.flow

// The range check of a sort, picked by the code modulo a runtime key.
object ArgDispatcher419 {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        2 -> {
            val size = (args[0] as DoubleArray).size
            val from = args[1] as Int
            val to = args[2] as Int
            if (from < 0 || to > size) throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: $size")
            if (from > to) throw IllegalArgumentException("fromIndex: $from > toIndex: $to")
            null
        }
        else -> null
    }

    @JvmStatic
    fun sortRange(code: Int, vararg args: Any?): Any? = dispatch(code, *args)
}
