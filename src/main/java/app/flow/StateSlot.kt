/*
 * Implements a shared-flow slot whose _state moves between null (free), NONE (held, idle), PENDING
 * (a wake-up arrived with no waiter) and a suspended CancellableContinuationImpl. allocateLocked
 * and freeLocked reach route through dispatch. The waiting branch parks a continuation, and the
 * signalling branch releases it or leaves PENDING. Racing updates use compareAndSet through STATE
 * and retry instead of locking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended

class StateSlot : AbstractSharedFlowSlot<Any>() {
    companion object {
        /**
         * newUpdater throws unless the decoded name is a volatile Object field of StateSlot;
         * _state is the only such field here.
         */
        @JvmField
        val STATE = AtomicReferenceFieldUpdater.newUpdater(
            StateSlot::class.java,
            Any::class.java,
            NameDecoder.decode("", (BaseKey.value() xor 0x65cf).toShort()),
        )

        // The slot's markers (kotlinx's StateFlowKt keeps its NONE and PENDING private).
        private val NONE = Any()
        private val PENDING = Any()
    }

    @JvmField
    @Volatile
    var _state: Any? = null

    fun dispatch(id: Int, vararg args: Any?): Any? = route(id, *args)

    override fun allocateLocked(flow: Any): Boolean = dispatch(1, flow) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun freeLocked(flow: Any): Array<Continuation<Unit>?> = dispatch(2, flow) as Array<Continuation<Unit>?>

    // Routes a numbered slot operation to its implementation.
    @Suppress("UNCHECKED_CAST")
    private fun route(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor BaseKey.value())) {
            // flow must be a SlotContext, or this cast throws.
            1 -> return dispatch(31795, args[0] as SlotContext) as Boolean
            2 -> {
                _state = null
                return SlotResumes.EMPTY
            }
            3 -> {
                // Only a free slot can be taken, so a second allocation returns false.
                if (_state != null) return false
                _state = NONE
                return true
            }
            4 -> {
                val continuation = args[0] as Continuation<Unit>
                val handle = CancellableContinuationImpl<Unit>(continuation.intercepted(), 1)
                handle.initCancellability()
                if (ASSERTIONS_ENABLED && _state is CancellableContinuationImpl<*>) {
                    throw AssertionError()
                }
                // If the slot is not NONE, a signal is expected to have left PENDING; the handle
                // is then resumed at once, so getResult returns without suspending.
                if (!STATE.compareAndSet(this, NONE, handle)) {
                    if (ASSERTIONS_ENABLED && _state !== PENDING) {
                        throw AssertionError()
                    }
                    handle.resumeWith(Result.success(Unit))
                }
                val result = handle.getResult()
                if (result === COROUTINE_SUSPENDED) {
                    probeCoroutineSuspended(continuation)
                }
                if (result === COROUTINE_SUSPENDED) return result
                return Unit
            }
            5 -> {
                while (true) {
                    val curState = _state
                    // A free slot, or one already pending, needs no change.
                    if (curState == null || curState === PENDING) return null
                    if (curState === NONE) {
                        // With no waiter yet, PENDING makes the next wait return at once; a lost
                        // race loops back to reread.
                        if (STATE.compareAndSet(this, curState, PENDING)) return null
                    } else {
                        // Resetting to NONE before resuming means a waiter is resumed only by the
                        // signal that won the CAS.
                        if (STATE.compareAndSet(this, curState, NONE)) {
                            (curState as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                            return null
                        }
                    }
                }
            }
        }
        return null
    }
}
