/*
 * Keeps a token and a continuation for each slot of a TokenSource-backed shared flow, and routes
 * slot allocation and release through an integer-coded dispatcher. The instance handler either
 * claims a token from the source's start, lowering the source's end to match, or returns the token
 * and clears its own state. The companion's runTask puts several unrelated collection and flow
 * helpers behind the same scheme. Which branch runs depends on the index taken modulo a
 * seed-derived value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.flow

import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.checkOwnership
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FlowHelper : AbstractSharedFlowSlot<TokenSource>() {
    @JvmField
    var continuation: Continuation<Unit>? = null

    /**
     * A value of -1 means no token is held. Case 3 refuses to claim while this is non-negative,
     * and case 2 sets it back to -1.
     */
    @JvmField
    var pendingToken: Long = -1L

    private fun handle(i: Int, vararg args: Any?): Any? {
        // The index is reduced modulo a seed-derived value, so the same index can reach different
        // cases under different seeds. Any remainder without a case returns null.
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            1 -> return dispatch(83457, args[0] as TokenSource) as Boolean
            2 -> {
                val source = args[0] as TokenSource
                if (ASSERTIONS_ENABLED && pendingToken < 0L) {
                    throw AssertionError()
                }
                // The token is read before the reset so it can still be passed to the source's
                // dispatch, whose result becomes the returned array.
                val token = pendingToken
                pendingToken = -1L
                continuation = null
                return source.dispatch(151018, token) as Array<Continuation<*>?>
            }
            3 -> {
                val source = args[0] as TokenSource
                // A slot that already holds a token is not claimed twice.
                if (pendingToken >= 0L) return false
                val token = source.start
                // For example, start 5 and end 8 set end to 5 and store 5, while start 9 leaves
                // end at 8.
                if (token < source.end) source.end = token
                pendingToken = token
                return true
            }
            else -> return null
        }
    }

    companion object {
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun runTask(i: Int, vararg args: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
            5 -> {
                val values = args[0] as IntArray
                // Empty input throws rather than yielding null.
                if (values.isEmpty()) throw NoSuchElementException("")
                values[values.lastIndex]
            }
            7 -> {
                val flow = args[0] as Flow<Any?>
                val action = args[1] as Function2<Any?, Any?, Unit>
                val continuation = args[2] as Continuation<Unit>
                // Runs the collection on the caller's continuation; may return COROUTINE_SUSPENDED.
                val block: suspend () -> Unit = {
                    val collector = FunctionCollector(action)
                    try {
                        flow.collect(collector)
                    } catch (abort: AbortFlowException) {
                        // An abort raised for this collector ends collection normally, and
                        // checkOwnership rethrows one that belongs to another collector.
                        abort.checkOwnership(collector)
                    }
                }
                block.startCoroutineUninterceptedOrReturn(continuation)
            }
            // Values compare as unsigned, so in [-1, 5] the -1 wins because all its bits are set.
            // Empty input gives null.
            8 -> {
                (args[0] as LongArray).asULongArray().let { ulongArray ->
                    if (ulongArray.isEmpty()) null else ulongArray.reduce { acc: ULong, ulong: ULong ->
                        if (acc < ulong) ulong else acc
                    }
                }
            }
            9 -> {
                val charArray = args[0] as CharArray
                val intRange = args[1] as IntRange
                // The inclusive end becomes an exclusive bound, so the range 2..4 passes 2 and 5.
                if (intRange.isEmpty()) CharArray(0)
                else CharArrayOps.dispatch(19872, charArray, intRange.start, intRange.endInclusive + 1) as CharArray
            }
            // Returns the given map. A later element with a repeated key overwrites the earlier
            // entry.
            10 -> {
                (args[0] as Sequence<Any?>).associateByTo(args[1] as MutableMap<Any?, Any?>, args[2] as Function1<Any?, Any?>)
            }
            // When keys repeat, the last pair is kept.
            11 -> (args[0] as Array<Any?>).associate(args[1] as Function1<Any?, Pair<Any?, Any?>>)
            12 -> {
                // The same size is passed as both of the two size arguments.
                val size = args[1] as Int
                ArrayDecryptor.dispatchArrayOp(
                    154994,
                    args[0] as Iterable<*>,
                    size,
                    size,
                    true,
                    args[2] as Function1<*, *>,
                ) as List<*>
            }
            else -> null
        }
    }

    /**
     * This is the public entry to the private handler, and both overrides below go through it.
     */
    fun dispatch(i: Int, vararg args: Any?): Any? = handle(i, *args)

    override fun allocateLocked(flow: TokenSource): Boolean = dispatch(1, flow) as Boolean

    override fun freeLocked(flow: TokenSource): Array<Continuation<Unit>?> = dispatch(2, flow) as Array<Continuation<Unit>?>
}
