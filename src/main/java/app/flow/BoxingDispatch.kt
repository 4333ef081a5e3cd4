package app.flow

// Written from its caller (BlockCipherWrapper): a byte array as an array of boxed bytes, through the
// dispatch switch; codes it doesn't handle give null.
object BoxingDispatch {
    @JvmStatic
    fun call(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        5 -> (os[0] as ByteArray).toTypedArray()
        else -> null
    }
}
