package app.flow

import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Written from its subclass (BlockingEventLoop): a coroutine whose job is a child of the context's job
// (when it detects completion); on completion it finishes the job and hands the result to afterCompletion.
// The subclass answers its hooks through its dispatch switch; codes it leaves give null.
abstract class EventLoopCoroutine(
    parentContext: CoroutineContext,
    active: Boolean,
    detectCompletion: Boolean
) : Continuation<Any?> {
    @JvmField
    val job = Job(if (detectCompletion) parentContext[Job] else null)

    override val context: CoroutineContext = parentContext + job

    val isCompleted: Boolean get() = job.isCompleted

    override fun resumeWith(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        if (error == null) job.complete() else job.cancel(kotlinx.coroutines.CancellationException(null, error))
        afterCompletion(error ?: result.getOrNull())
    }

    open fun afterCompletion(value: Any?) {}

    open fun isScopedCoroutine(): Boolean = false

    open fun dispatch(i: Int, vararg os: Any?): Any? = null
}
