package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.DebugKt
import kotlinx.coroutines.flow.StateFlowKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugProbesKt

class StateSlot : AbstractSlot<Any>() {
    companion object {
        @JvmField
        val STATE = AtomicReferenceFieldUpdater.newUpdater(
            StateSlot::class.java,
            Any::class.java,
            NameDecoder.decode("", (BaseKey.value() xor 0x65cf).toShort()),
        )
    }

    @JvmField
    @Volatile
    var _state: Any? = null

    override fun dispatch(id: Int, vararg args: Any?): Any? = route(id, *args)

    // Routes a numbered slot operation to its implementation.
    @Suppress("UNCHECKED_CAST")
    private fun route(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor BaseKey.value())) {
            1 -> return dispatch(31795, args[0] as SlotContext) as Boolean
            2 -> {
                _state = null
                return SlotResumes.EMPTY
            }
            3 -> {
                if (_state != null) return false
                _state = StateFlowKt.`access$getNONE$p`()
                return true
            }
            4 -> {
                val continuation = args[0] as Continuation<Unit>
                val handle = JobHandle<Unit>(continuation.intercepted(), 1)
                handle.initCancellability()
                if (DebugKt.getASSERTIONS_ENABLED() && _state is JobHandle<*>) {
                    throw AssertionError()
                }
                if (!STATE.compareAndSet(this, StateFlowKt.`access$getNONE$p`(), handle)) {
                    if (DebugKt.getASSERTIONS_ENABLED() && _state !== StateFlowKt.`access$getPENDING$p`()) {
                        throw AssertionError()
                    }
                    handle.resumeWith(Result.success(Unit))
                }
                val result = handle.dispatch(47699)
                if (result === COROUTINE_SUSPENDED) {
                    DebugProbesKt.probeCoroutineSuspended(continuation)
                }
                if (result === COROUTINE_SUSPENDED) return result
                return Unit
            }
            5 -> {
                while (true) {
                    val curState = _state
                    if (curState == null || curState === StateFlowKt.`access$getPENDING$p`()) return null
                    if (curState === StateFlowKt.`access$getNONE$p`()) {
                        if (STATE.compareAndSet(this, curState, StateFlowKt.`access$getPENDING$p`())) return null
                    } else {
                        if (STATE.compareAndSet(this, curState, StateFlowKt.`access$getNONE$p`())) {
                            (curState as JobHandle<Unit>).resumeWith(Result.success(Unit))
                            return null
                        }
                    }
                }
            }
        }
        return null
    }
}
