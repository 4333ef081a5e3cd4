package app.flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

// A suspended lock call waiting for the mutex: resumed with the lock, which is released again if the
// resumed coroutine is cancelled.
@OptIn(InternalCoroutinesApi::class)
class ContinuationWaiter(
    @JvmField val mutex: SuspendMutex,
    owner: Any?,
    @JvmField val continuation: CancellableContinuation<Unit>
) : LockWaiter(owner) {
    private var token: Any? = null

    override fun tryResume(): Boolean {
        if (!take()) return false
        token = continuation.tryResume(Unit, null) { cause, _, _ -> UnlockOnCancel(mutex, owner)(cause) }
        return token != null
    }

    override fun completeResume() {
        continuation.completeResume(token!!)
    }
}
