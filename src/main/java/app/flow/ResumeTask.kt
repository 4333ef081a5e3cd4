@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.flow

import app.flow._u169_2
import kotlinx.coroutines.CancellableContinuation

class ResumeTask(
    @JvmField val dispatcher: _u169_2,
    time: Long,
    @JvmField val continuation: CancellableContinuation<Unit>
) : kotlinx.coroutines.EventLoopImplBase.DelayedTask(time) {
    override fun run() = with(continuation) { dispatcher.resumeUndispatched(Unit) }
    override fun toString() = super.toString() + continuation
}
