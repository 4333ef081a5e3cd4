@file:Suppress("DEPRECATION_ERROR")

package app.flow

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.JobSupport

// Written from its subclass (ChildJobHandle): a completion handler that a job runs when it starts
// cancelling (registered with invokeOnCompletion(onCancelling = true)); code 15 of its dispatch gives
// the job it is attached to, dispose takes it off that job. Other codes give null.
abstract class JobCancellingNode : (Any?) -> Any?, DisposableHandle {
    @JvmField
    var job: JobSupport? = null

    private var registration: DisposableHandle? = null

    // Registers this node with the job, to run when the job starts cancelling.
    @Suppress("UNCHECKED_CAST")
    fun attach(job: JobSupport): DisposableHandle {
        this.job = job
        registration = job.invokeOnCompletion(true, true, this as (Throwable?) -> Unit)
        return this
    }

    override fun dispose() {
        registration?.dispose()
    }

    open fun dispatch(id: Int, vararg args: Any?): Any? = when (id % (0x3a11b7a xor DispatchKey.sharedValue())) {
        15 -> job
        else -> null
    }
}
