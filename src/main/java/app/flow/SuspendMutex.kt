/*
 * Implements a coroutine mutex whose whole state lives in one volatile field that is replaced only
 * by compare-and-set through stateUpdater. The field holds an EmptyState when no waiter queue
 * exists, a LockedState with an owner and a queue once someone must wait, or a PendingOp that
 * whoever meets it performs before rereading. tryLock, lockSuspend, unlock and toString all loop:
 * read the state, act on its kind, and start over after a lost compare-and-set or a helped
 * PendingOp. lock tries tryLock first and suspends only when that fails, and unlock hands the lock
 * straight to the first waiter that can still be resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import app.flow.___5
import app.flow._u485u429
import app.flow._u5d9
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u16au3c1
import app.flow.u3c1u13a2
import app.flow.u41du5d7
import app.flow.u41du5d9
import app.flow.u43du13a2
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.u4e4eu4eb0
import app.flow.u909
import app.flow.ue14
import app.flow.ue18u908
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.getOrCreateCancellableContinuation

/**
 * A mutual exclusive lock with suspending semantics.
 */
class SuspendMutex(locked: Boolean) : SuspendLock {
    /**
     * Starts as the EMPTY_LOCKED marker when constructed locked, otherwise as EMPTY_UNLOCKED.
     * Every loop reads it directly.
     */
    @JvmField
    @Volatile
    var _state: Any = if (locked) MutexKt.`access$getEMPTY_LOCKED$p`() else MutexKt.`access$getEMPTY_UNLOCKED$p`()

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SuspendMutex, Any> = run {
            // The field name comes from u909.___13 with two shorts derived from _u5d9_10.ρ().
            // Every compareAndSet on this updater uses a value just read from _state as its
            // expected value.
            val key1 = _u5d9_10.ρ()
            val key2 = _u5d9_10.ρ()
            AtomicReferenceFieldUpdater.newUpdater(
                SuspendMutex::class.java,
                Any::class.java,
                u909.___13(
                    "",
                    (((-31443).inv() and key1) or (key1.inv() and 0x7ad2.inv())).toShort(),
                    (((-1845).inv() and key2) or (key2.inv() and 0x734.inv())).toShort()
                )
            )
        }
    }

    /**
     * Returns false without waiting if the lock is held. A null owner installs the shared
     * EMPTY_LOCKED marker; any other owner gets a new EmptyState(owner), so unlock can later
     * compare identities.
     */
    fun tryLock(owner: Any?): Boolean {
        while (true) {
            when (val state = this._state) {
                is EmptyState -> {
                    if (state.locked !== MutexKt.`access$getUNLOCKED$p`()) return false
                    val update = if (owner == null) MutexKt.`access$getEMPTY_LOCKED$p`() else EmptyState(owner)
                    // A lost race falls through, and the loop rereads the state.
                    if (stateUpdater.compareAndSet(this, state, update)) return true
                }

                is LockedState -> {
                    // A second acquire by the recorded owner throws IllegalStateException instead
                    // of returning false, so the lock is not reentrant.
                    check(state.owner !== owner) {
                        val key1 = u41du5d9.ρ()
                        val key2 = u41du5d9.ρ()
                        u16au3c1.ũ(
                            "",
                            ((key1 or 0xffffaa0c.toInt()) and (key1.inv() or (-22004).inv())).toShort(),
                            ((key2 or 0xffffd700.toInt()) and (key2.inv() or (-10496).inv())).toShort()
                        ) + owner
                    }
                    return false
                }

                is PendingOp -> state.perform(this)
                else -> {
                    // Any other state type is an error; the message from u3c1u13a2.ई is followed
                    // by the state.
                    val key = ___5.ρ()
                    error(u3c1u13a2.ई("", ((19619.inv() and key) or (key.inv() and 0x4ca3)).toShort()) + state)
                }
            }
        }
    }

    /**
     * Trying first keeps uncontended locking from ever creating a continuation.
     */
    suspend fun lock(owner: Any?) {
        if (tryLock(owner)) return

        lockSuspend(owner)
    }

    // Enqueues a waiter for the owner and suspends until the lock is handed over.
    private suspend fun lockSuspend(owner: Any?) {
        // A single ContinuationWaiter is made up front. cancellable.getResult() returns at once if
        // the continuation was already resumed during the loop, and otherwise suspends the caller.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val cancellable = getOrCreateCancellableContinuation(continuation.intercepted())
            var waiter: LockWaiter = ContinuationWaiter(this, owner, cancellable)
            while (true) {
                when (val state = this._state) {
                    is EmptyState -> {
                        // A held EmptyState has no queue, so it is replaced by a LockedState
                        // carrying the same locked value. The loop then retries whether or not
                        // that swap won, and finds a queue to join.
                        if (state.locked !== MutexKt.`access$getUNLOCKED$p`()) {
                            stateUpdater.compareAndSet(this, state, LockedState(state.locked))
                            continue
                        }
                        val update = if (owner == null) MutexKt.`access$getEMPTY_LOCKED$p`() else EmptyState(owner)
                        if (!stateUpdater.compareAndSet(this, state, update)) continue
                        // Winning the swap resumes immediately. UnlockOnCancel(this, owner) is
                        // passed as the handler used if the resumption meets a cancellation.
                        cancellable.resume(Unit, UnlockOnCancel(this, owner))
                        break
                    }

                    is LockedState -> {
                        // Same non-reentrancy rule as tryLock.
                        check(state.owner !== owner) {
                            val key = _u5d9_10.ρ()
                            u4e4eu4eb0.Щ("", (((-12539).inv() and key) or (key.inv() and 0x30fa.inv())).toShort()) + owner
                        }
                        state.addLast(waiter)
                        // If the state object changed after enqueueing and waiter.take() returns
                        // true, this waiter is dropped and a fresh one for the same continuation
                        // is used on the next pass.
                        if (this._state !== state && waiter.take()) {
                            waiter = ContinuationWaiter(this, owner, cancellable)
                            continue
                        }
                        // Otherwise the waiter stays queued as the cancellation handler until
                        // unlock resumes it.
                        cancellable.invokeOnCancellation(waiter)
                        break
                    }

                    is PendingOp -> state.perform(this)
                    else -> {
                        val key1 = ue14.ρ()
                        val key = ((7731.inv() and key1) or (key1.inv() and 0x1e33)).toShort().toInt()
                        val key2 = ue14.ρ()
                        val step = ((key2 or 0x4fbd) and (key2.inv() or 20413.inv())).toShort().toInt()
                        val chars = IntArray("".length)
                        val reader = u4e4du4e49("")
                        var index = 0
                        while (reader.亲י()) {
                            val code = reader.кי()
                            val glyph = u4e4cu5d9.Щ(code)
                            // Each character is offset by index times step, xor key.
                            chars[index] = glyph.Эי(((index * step) xor key) + glyph.乌י(code))
                            index++
                        }
                        error(String(chars, 0, index) + state)
                    }
                }
            }
            cancellable.getResult()
        }
    }

    /**
     * A null owner skips the identity check on a LockedState, but on an EmptyState it still
     * requires the lock to be held.
     */
    fun unlock(owner: Any?) {
        while (true) {
            val state = this@SuspendMutex._state
            // Computed on every pass before the state is inspected; separator and prefix appear
            // only in failed-check messages.
            val separator = u43du13a2.К(
                "",
                (_u5d9.ρ() xor 0x1cd5).toShort(),
                (_u5d9.ρ() xor 0x57e9).toShort()
            )
            val prefixSeed = _u485u429.ρ()
            val prefixKey = ((2576.inv() and prefixSeed) or (prefixSeed.inv() and 0xa10)).toShort().toInt()
            val prefixChars = IntArray("".length)
            val prefixReader = u4e4du4e49("")
            var prefixIndex = 0
            while (prefixReader.亲י()) {
                val code = prefixReader.кי()
                val glyph = u4e4cu5d9.Щ(code)
                val value = glyph.乌י(code)
                val step = prefixKey + prefixKey + prefixKey
                // (step and prefixIndex) + (step or prefixIndex) equals step + prefixIndex, so
                // each code drops by three times prefixKey plus its position.
                prefixChars[prefixIndex] = glyph.Эי(value - ((step and prefixIndex) + (step or prefixIndex)))
                prefixIndex++
            }
            val prefix = String(prefixChars, 0, prefixIndex)

            when (state) {
                is EmptyState -> {
                    if (owner == null) {
                        check(state.locked !== MutexKt.`access$getUNLOCKED$p`()) {
                            val key = (ue14.ρ() xor 0x1ce7).toShort().toInt()
                            val chars = IntArray("".length)
                            val reader = u4e4du4e49("")
                            var index = 0
                            while (reader.亲י()) {
                                val code = reader.кי()
                                val glyph = u4e4cu5d9.Щ(code)
                                // This expression equals key xor index, added to each code.
                                chars[index] = glyph.Эי(((key or index) and (key.inv() or index.inv())) + glyph.乌י(code))
                                index++
                            }
                            String(chars, 0, index)
                        }
                    } else {
                        // A non-null owner must be the identical object that locked; otherwise the
                        // message is prefix, held owner, separator and caller.
                        check(state.locked === owner) { prefix + state.locked + separator + owner }
                    }

                    // With no queue, release is one swap to EMPTY_UNLOCKED; losing the race loops.
                    if (stateUpdater.compareAndSet(
                            this@SuspendMutex,
                            state,
                            MutexKt.`access$getEMPTY_UNLOCKED$p`()
                        )
                    ) return
                }

                is PendingOp -> state.perform(this@SuspendMutex)

                is LockedState -> {
                    if (owner != null) {
                        check(state.owner === owner) { prefix + state.owner + separator + owner }
                    }
                    val node = state.removeFirstOrNull()
                    if (node == null) {
                        // With an empty queue, an UnlockOp wrapping this LockedState is installed
                        // so that other threads meeting it help complete it. This returns only if
                        // the swap won and perform returned null; otherwise it loops.
                        val op = UnlockOp(state)
                        if (stateUpdater.compareAndSet(this@SuspendMutex, state, op) &&
                            op.perform(this@SuspendMutex) == null
                        ) return
                    } else {
                        val waiter = node as LockWaiter
                        // When tryResume returns false, the loop rereads the state and tries the
                        // next queued waiter.
                        if (waiter.tryResume()) {
                            val token = waiter.owner
                            // The state stays a LockedState whose owner becomes the waiter's
                            // owner, or the LOCKED marker for a null owner, before completeResume
                            // wakes it. The lock therefore passes directly without ever appearing
                            // free.
                            state.owner = token ?: MutexKt.`access$getLOCKED$p`()
                            waiter.completeResume()
                            return
                        }
                    }
                }

                else -> {
                    // Unknown state type; the message from ue18u908.Ū is followed by the state.
                    val key1 = _u5d9_6.ρ()
                    error(
                        ue18u908.Ū(
                            "",
                            ((key1 or 0x720d) and (key1.inv() or 29197.inv())).toShort(),
                            (_u5d9_6.ρ() xor 0x4a8c).toShort()
                        ) + state
                    )
                }
            }
        }
    }

    /**
     * Loops until it reads an EmptyState or a LockedState, performing any PendingOp first. It then
     * reports the locked value or the owner after the prefix.
     */
    override fun toString(): String {
        while (true) {
            val state = this._state
            val key = (ue14.ρ() xor 0x7356).toShort().toInt()
            val chars = IntArray("".length)
            val reader = u4e4du4e49("")
            var index = 0
            while (reader.亲י()) {
                val code = reader.кי()
                val glyph = u4e4cu5d9.Щ(code)
                // (key and index) + (key or index) equals key + index, which is subtracted from
                // each code.
                chars[index] = glyph.Эי(glyph.乌י(code) - ((key and index) + (key or index)))
                index++
            }
            val prefix = String(chars, 0, index)
            when (state) {
                is EmptyState -> return prefix + state.locked + ""
                is PendingOp -> state.perform(this)
                is LockedState -> return prefix + state.owner + ""
                else -> {
                    val key1 = ue14.ρ()
                    error(
                        u41du5d7.Ꭲ(
                            "",
                            ((key1 or 0x376d) and (key1.inv() or 14189.inv())).toShort(),
                            (ue14.ρ() xor 0x1b41).toShort()
                        ) + state
                    )
                }
            }
        }
    }
}
