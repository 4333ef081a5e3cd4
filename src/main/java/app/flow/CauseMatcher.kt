package app.flow

object CauseMatcher {
    // The key is reduced modulo a runtime value to pick the branch.
    @JvmStatic
    fun dispatch(dispatchKey: Int, vararg dispatchArgs: Any?): Any? =
        when (dispatchKey % (SeedState.getSeed() xor 0x3a11b7a)) {
            // whether the failure is the job's own cancellation
            4 -> dispatchArgs[0] == dispatchArgs[1]
            else -> null
        }
}
