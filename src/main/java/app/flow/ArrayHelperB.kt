package app.flow

// Comparison helpers, picked by the code modulo a runtime key.
object ArrayHelperB {
    @JvmStatic
    fun it(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        8 -> compareValues(args[0] as Comparable<Any>?, args[1] as Comparable<Any>?)
        else -> null
    }
}
