/*
 * Queues a continuation as a delayed task on the coroutine event loop, so it resumes with Unit
 * once the task's scheduled time arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

class ResumeTask(
    @JvmField val dispatcher: CoroutineDispatcher,
    time: Long,
    @JvmField val continuation: CancellableContinuation<Unit>
) : kotlinx.coroutines.EventLoopImplBase.DelayedTask(time) {
    /**
     * Resumes on the running thread, skipping the dispatcher's dispatch step.
     */
    override fun run() = with(continuation) { dispatcher.resumeUndispatched(Unit) }
    override fun toString() = super.toString() + continuation
}
