package app.flow

class ErrorHandler(@JvmField val owner: SuspendMutex, @JvmField val state: ErrorState) : (Throwable) -> Unit {

    // ---- Centralized Dispatch ----
    // The selector is reduced modulo a runtime key to pick the branch.
    private fun dispatchError(selector: Int, vararg args: Any?): Any? {
        when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
            1952 -> { // delegate invocation logic
                owner.unlock(state.value)
                return Unit
            }
        }
        return null
    }

    override fun invoke(t: Throwable) {
        dispatchError(121172, t)
    }

    fun dispatch(selector: Int, vararg args: Any?): Any? {
        return dispatchError(selector, *args)
    }

    companion object {
        // Rethrows the failure of a reflectively invoked method.
        @JvmStatic
        fun handle(error: Throwable): Unit = throw error
    }
}
