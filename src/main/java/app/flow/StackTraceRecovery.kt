package app.flow

// Recovers a thrown exception's stack trace before it is rethrown; outside debug mode the exception is
// handed back as it is (kotlinx.coroutines' recoverStackTrace is internal).
object StackTraceRecovery {
    @JvmStatic
    fun dispatch(i: Int, vararg args: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        8 -> args[0] as Throwable
        else -> null
    }
}
