package app.flow

import java.util.concurrent.ConcurrentLinkedQueue

// A locked mutex state with its owner and the queue of waiters for the lock.
class LockedState(@JvmField @Volatile var owner: Any) {
    private val waiters = ConcurrentLinkedQueue<LockWaiter>()

    fun addLast(waiter: LockWaiter) {
        waiters.add(waiter)
    }

    fun removeFirstOrNull(): Any? = waiters.poll()

    val isEmpty: Boolean
        get() = waiters.isEmpty()
}
