package app.flow

import java.util.concurrent.atomic.AtomicBoolean

// A waiter for a mutex, queued in its LockedState; it is taken once, by the unlock that resumes it or by
// its cancellation (then unlock passes it over).
abstract class LockWaiter(@JvmField val owner: Any?) : (Throwable?) -> Unit {
    private val taken = AtomicBoolean(false)

    fun take(): Boolean = taken.compareAndSet(false, true)

    override fun invoke(cause: Throwable?) {
        take()
    }

    abstract fun tryResume(): Boolean

    abstract fun completeResume()
}
