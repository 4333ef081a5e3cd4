package app.flow

// Releases the lock that a cancelled coroutine was resumed with.
class UnlockOnCancel(@JvmField val mutex: SuspendMutex, @JvmField val owner: Any?) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        mutex.unlock(owner)
    }
}
