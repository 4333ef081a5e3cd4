/*
 * Runs a coroutine tied to one thread and sends its callbacks through one selector-based handler.
 * Completion callbacks and the scoped-coroutine query each reduce a selector by the shared key and
 * pass it to handleEvent. Depending on the key, handleEvent unparks the owning thread, answers
 * true, or forwards to the parent's dispatch.
 */
package app.flow

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingEventLoop(
    context: CoroutineContext,
    val thread: Thread,
    val eventParent: EventParent
) : EventLoopCoroutine(
    context,
    active = true,
    detectCompletion = true
) {
    private fun handleEvent(i: Int, vararg os: Any?): Any? {
        // Reducing twice by the same modulus gives the same key, so callers that already reduced
        // their selector route the same way.
        val key = i % (0x3a11b7a xor DispatchKey.value())
        when (key) {
            1 -> {
                val value = os[0]
                // Wake the blocked thread when completion happens elsewhere
                if (Thread.currentThread() != thread) {
                    LockSupport.unpark(thread)
                }
            }

            23 -> return true
            else -> return super.dispatch(key, *os)
        }
        return null
    }

    override fun afterCompletion(value: Any?) {
        handleEvent(
            43715 % (0x3a11b7a xor DispatchKey.value()),
            value
        )
    }

    override fun isScopedCoroutine(): Boolean = handleEvent(
        99373 % (0x3a11b7a xor DispatchKey.value())
    ) as Boolean

    override fun dispatch(i: Int, vararg os: Any?): Any? = handleEvent(i, *os)
}
