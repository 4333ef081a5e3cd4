package app.flow

object ArrayCopier {
    // The key is reduced modulo a runtime value to pick the branch.
    @JvmStatic
    fun dispatch(dispatchKey: Int, vararg dispatchArgs: Any?): Any? =
        when (dispatchKey % (SeedState.getSeed() xor 0x3a11b7a)) {
            // copy of the range [from, to) of the array
            7 -> (dispatchArgs[0] as BooleanArray).copyOfRange(dispatchArgs[1] as Int, dispatchArgs[2] as Int)
            else -> null
        }
}
