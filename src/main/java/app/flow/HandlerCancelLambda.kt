/*
 * Serves as a one-argument function that takes an optional Throwable, ignores it, and removes the
 * stored Runnable from the holder's handler. The call goes through a selector dispatcher in which
 * only remainder 1952 does anything.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class HandlerCancelLambda(
    @JvmField val view: AndroidHandlerHolder,
    @JvmField val callback: Runnable,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    private fun dispatchCallback(selector: Int, vararg args: Any?): Any? {
        val caseId = selector % (ConstantsB2.value() xor 0x3a11b7a)
        when (caseId) {
            1952 -> {
                val e = args[0] as Throwable?
                view.handler.removeCallbacks(callback)
                return Unit
            }
        }
        return null
    }

    override fun invoke(e: Throwable?) { dispatchCallback(347690, e) }

    fun dispatch(selector: Int, vararg args: Any?): Any? = (dispatchCallback(selector, *args))
}
