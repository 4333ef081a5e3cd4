package app.flow

// Int and unsigned long array helpers, picked by the code modulo a runtime key.
@OptIn(ExperimentalUnsignedTypes::class)
object SkippingIterable {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        5 -> (args[0] as LongArray).asULongArray().asList()
        else -> null
    }

    @JvmStatic
    fun contentEquals(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> java.util.Arrays.equals(args[0] as IntArray?, args[1] as IntArray?)
        else -> null
    }
}
