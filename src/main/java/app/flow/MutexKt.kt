@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.internal.Symbol

// SuspendMutex's state markers (kotlinx.coroutines' lock-free Mutex of before 1.7, which 1.10.2 no longer
// holds): the LOCKED and UNLOCKED markers and the empty states that carry them.
object MutexKt {
    private val LOCKED = Symbol("LOCKED")
    private val UNLOCKED = Symbol("UNLOCKED")
    private val EMPTY_LOCKED = EmptyState(LOCKED)
    private val EMPTY_UNLOCKED = EmptyState(UNLOCKED)

    @JvmStatic fun `access$getLOCKED$p`(): Any = LOCKED
    @JvmStatic fun `access$getUNLOCKED$p`(): Any = UNLOCKED
    @JvmStatic fun `access$getEMPTY_LOCKED$p`(): EmptyState = EMPTY_LOCKED
    @JvmStatic fun `access$getEMPTY_UNLOCKED$p`(): EmptyState = EMPTY_UNLOCKED
}
