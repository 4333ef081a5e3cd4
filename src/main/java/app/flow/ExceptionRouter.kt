package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (CompletionFlow): runs a completion action on a collector with the failure
// that ended the flow; a failure of the action itself keeps the first one as suppressed. Codes it
// doesn't handle give null.
object ExceptionRouter {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> {
            val collector = os[0] as FlowCollector<Any?>
            val action = os[1] as suspend FlowCollector<Any?>.(Any?) -> Unit
            val cause = os[2] as Throwable?
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                if (cause != null && cause !== e) e.addSuppressed(cause)
                throw e
            }
        }
        else -> null
    }
}
