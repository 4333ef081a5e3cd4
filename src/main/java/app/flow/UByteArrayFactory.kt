package app.flow

// Short and unsigned byte array helpers, picked by the code modulo a runtime key.
@OptIn(ExperimentalUnsignedTypes::class)
object UByteArrayFactory {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        10 -> (args[0] as ByteArray).asUByteArray().asList()
        else -> null
    }

    @JvmStatic
    fun contentEquals(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        7 -> java.util.Arrays.equals(args[0] as ShortArray?, args[1] as ShortArray?)
        else -> null
    }
}
