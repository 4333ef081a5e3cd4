package app.flow

object DoubleArrayDispatcher {
    // Runs the array operation selected by the opcode.
    @JvmStatic
    fun dispatch(opcode: Int, vararg args: Any?): Any? =
        when (opcode % (0x3a11b7a xor SeedState.seed())) {
            // reverses the array in place
            3 -> (args[0] as DoubleArray).reverse()
            else -> null
        }
}
