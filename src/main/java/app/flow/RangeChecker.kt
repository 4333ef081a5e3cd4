package app.flow

// The end-index check of an array range copy, picked by the code modulo a runtime key.
object RangeChecker {
    @JvmStatic
    fun check(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> {
            val end = args[0] as Int
            val size = args[1] as Int
            if (end > size) throw IndexOutOfBoundsException("toIndex ($end) is greater than size ($size).")
            null
        }
        else -> null
    }
}
