package app.flow

object ArrayIndexer {
    // The key is reduced modulo a runtime value to pick the branch.
    @JvmStatic
    fun dispatch(dispatchKey: Int, vararg dispatchArgs: Any?): Any? =
        when (dispatchKey % (SeedState.getSeed() xor 0x3a11b7a)) {
            // index of the array's last element
            4 -> (dispatchArgs[0] as DoubleArray).lastIndex
            else -> null
        }
}
