package app.flow

// Unlocks a LockedState whose queue was found empty: the state becomes unlocked, or goes back to the
// queue when a waiter came in meanwhile (then the unlock is tried again).
class UnlockOp(@JvmField val queue: LockedState) : PendingOp() {
    override fun perform(affected: Any?): Any? {
        val mutex = affected as SuspendMutex
        val empty = queue.isEmpty
        SuspendMutex.stateUpdater.compareAndSet(mutex, this, if (empty) MutexKt.`access$getEMPTY_UNLOCKED$p`() else queue)
        return if (empty) null else queue
    }
}
