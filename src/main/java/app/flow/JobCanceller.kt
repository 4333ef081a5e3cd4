/*
 * Cancels a job on invocation through a lambda object and adds a prefix to text in another, both
 * reached through the same dispatch mechanism.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Lambda

/**
 * Cancels [job] with a [CollectorMismatchException] for [collector] when invoked while the job is still active.
 */
class JobCanceller(
    @JvmField val job: kotlinx.coroutines.Job,
    @JvmField val collector: FlowCollector<*>
) : Lambda<Any?>(1), Function1<Any?, Any?>, DispatchBase {

    private fun dispatch(code: Int, vararg args: Any?): Any? {
        val key = code % (0x3a11b7a xor ConstantsA.nextInt())
        return when (key) {
            // The passed cause is read but not used when cancelling.
            1952 -> {
                val cause = args[0] as Throwable?
                if (job.isActive) {
                    // AbortFlowException carries the collector so the abort can be matched to this
                    // collector.
                    job.cancel(kotlinx.coroutines.flow.internal.AbortFlowException(collector))
                }
                Unit
            }
            else -> super.νǗ(key, *args)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return dispatch(5926, p1)
    }

    override fun νǗ(code: Int, vararg args: Any?): Any? {
        return dispatch(code, *args)
    }
}
