/*
 * Wraps a StateFlow and routes its collect, replayCache and value members, plus fusion requests,
 * through one integer-keyed dispatch method. Each member passes a fixed code to dispatch, which
 * reduces it modulo a value mixed with RuntimeKey.current() and branches on the remainder, so
 * which branch runs depends on the key at call time. The companion's staticDispatch uses the same
 * reduction to select small helpers over strings, char sequences, arrays and lists. The suppressed
 * warnings allow the call to the library-internal fuseStateFlow and the unchecked casts of the
 * argument array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// StateFlow delegation wrapper
class DelegatingStateFlow<T>(
    val flow: StateFlow<T>,
    val owner: Job
) : StateFlow<T>, FusibleSource, Dispatchable {

    // Operation codes are reduced modulo a runtime key before selecting the branch.
    override fun dispatch(id: Int, vararg args: Any?): Any? {
        // The divisor is recomputed on every call, and any id whose remainder matches no branch
        // returns null, which the typed callers then cast.
        return when (id % (0x3a11b7a xor RuntimeKey.current())) {
            850 -> {
                val collector = args[0] as FlowCollector<T>
                val continuation = args[1] as Continuation<Any?>
                // The collection is wrapped in a suspend lambda and started directly on the
                // caller's continuation, so it returns either the suspension marker or a result,
                // as suspendCoroutineUninterceptedOrReturn in collect expects.
                val block: suspend () -> Any? = { flow.collect(collector) }
                block.startCoroutineUninterceptedOrReturn(continuation)
            }
            1661 -> flow.replayCache
            1794 -> flow.value
            // Context, capacity and overflow are taken by position from args and passed unchanged
            // to fuseStateFlow.
            3943 -> fuseStateFlow(args[0] as CoroutineContext, args[1] as Int, args[2] as BufferOverflow)
            else -> null
        }
    }

    /**
     * The return type Nothing means collect never completes normally; its own continuation goes to
     * dispatch, so the wrapped flow resumes it directly.
     */
    final override suspend fun collect(collector: FlowCollector<T>): Nothing =
        suspendCoroutineUninterceptedOrReturn { continuation -> dispatch(104174, collector, continuation) }

    final override val replayCache: List<T>
        get() = dispatch(156647) as List<T>

    final override val value: T
        get() = dispatch(331636) as T

    /**
     * Forwards any id and arguments unchanged to dispatch.
     */
    override fun call(id: Int, vararg args: Any?): Any? = dispatch(id, *args)

    override fun fuse(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<*> =
        dispatch(286097, context, capacity, overflow) as Flow<*>

    companion object {
        @JvmStatic
        fun staticDispatch(id: Int, vararg args: Any?): Any? {
            return when (id % (0x3a11b7a xor RuntimeKey.current())) {
                // Returns true when text equals the StringCipher.decode result, false when text is
                // empty, and otherwise throws with the text in the message.
                2 -> {
                    val text = args[0] as String
                    if (text == StringCipher.decode("", (RuntimeKey.current() xor 0x3d6e).toShort())) {
                        true
                    } else {
                        if (text != "") {
                            throw IllegalArgumentException("" + text)
                        }
                        false
                    }
                }
                // Scans left to right and returns the first char the predicate accepts; with no
                // match, or an empty sequence, it throws NoSuchElementException.
                3 -> {
                    val sequence = args[0] as CharSequence
                    val predicate = args[1] as Function1<Char, Boolean>
                    var index = 0
                    while (index < sequence.length) {
                        val c = sequence[index]
                        if (predicate(c)) {
                            return c
                        }
                        index++
                    }
                    throw NoSuchElementException("")
                }
                // Folds from the last index down to 0, so bytes [a, b] with initial x give op(0,
                // a, op(1, b, x)); an empty array returns the initial value.
                4 -> {
                    val bytes = args[0] as ByteArray
                    var accumulator = args[1]
                    val operation = args[2] as Function3<Int, Byte, Any?, Any?>
                    var index = bytes.lastIndex
                    while (index >= 0) {
                        accumulator = operation(index, bytes[index], accumulator)
                        index--
                    }
                    accumulator
                }
                // Removes and returns the first element, shifting the rest down; an empty list
                // throws.
                5 -> {
                    val list = args[0] as MutableList<Any?>
                    if (!list.isEmpty()) {
                        list.removeAt(0)
                    } else {
                        throw NoSuchElementException("")
                    }
                }
                // Pairs elements only up to the shorter length, so sizes 3 and 2 give 2 results
                // and the extra float is ignored.
                6 -> {
                    val floats = args[0] as FloatArray
                    val others = args[1] as Array<Any?>
                    val transform = args[2] as Function2<Float, Any?, Any?>
                    val size = Math.min(floats.size, others.size)
                    val list = ArrayList<Any?>(size)
                    for (index in 0 until size) {
                        list.add(transform(floats[index], others[index]))
                    }
                    list
                }
                // Right reduce seeded from the element at the index ArrayDispatch returns; if that
                // index is 2 for [1, 2, 3] with subtraction, the result is 1 - (2 - 3) = 2. A
                // negative index throws.
                7 -> {
                    val floats = args[0] as FloatArray
                    val operation = args[1] as Function2<Float, Float, Number>
                    val lastIndex = ArrayDispatch.invokeStatic(55640, floats) as Int
                    if (lastIndex >= 0) {
                        var index = lastIndex - 1
                        var accumulator = floats[lastIndex]
                        while (index >= 0) {
                            accumulator = operation(floats[index], accumulator).toFloat()
                            index--
                        }
                        accumulator
                    } else {
                        throw UnsupportedOperationException("")
                    }
                }
                else -> null
            }
        }
    }
}
