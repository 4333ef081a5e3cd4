@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

// Written from its caller (BlockCipherWrapper.invokeInContext): sets the thread context elements of a
// context on the current thread and restores the previous ones, over the served kotlinx functions.
object ThreadContextDispatch {
    @JvmStatic
    fun call(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> updateThreadContext(os[0] as CoroutineContext, os[1])
        2 -> restoreThreadContext(os[0] as CoroutineContext, os[1])
        else -> null
    }
}
