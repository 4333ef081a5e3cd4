/*
 * Runs one step of a suspend block that stores a received channel result into a shared holder. A
 * successful ChannelResult puts its value into holder.element, while a closed channel either
 * rethrows its cause or cancels job and marks holder with DONE. create, invoke and invokeSuspend
 * each pass a fixed selector through dispatch to handle, which reduces it and picks a branch. The
 * invoke branch builds a fresh instance through create, storing the argument in result, then runs
 * it. Every copy shares the same holder and job, so the caller reads the outcome from holder
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE

class ChannelReceiveContinuation(
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val job: ReceiveChannel<*>,
    continuation: Continuation<*>?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Step counter; only 0 has a body step, and any other value makes handle throw
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the ChannelResult given when a copy is built; the body reads it from here, not from
     * the Result passed to invokeSuspend.
     */
    @JvmField
    var result: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST") return dispatch(111274, value, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return dispatch(319873, p1, p2)
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        return dispatch(170887, value)
    }

    override fun dispatch(selector: Int, vararg args: Any?): Any? {
        return handle(selector, *args)
    }

    private fun handle(selector: Int, vararg args: Any?): Any? {
        // Branches match on the reduced value, and an unmatched selector reaches super.dispatch as
        // the reduced value rather than the original.
        val reduced = selector % (0x3a11b7a xor DispatchSeed.seed())
        return when (reduced) {
            0x2 -> run {
                val value = args[0]
                val completion = args[1] as Continuation<*>
                ChannelReceiveContinuation(holder, job, completion).also {
                    it.result = value
                }
            }
            0x5 -> run {
                if (label == 0) {
                    val consumeResult = result as ChannelResult<*>
                    val token = holder
                    // A failed result means the channel was closed, possibly with a cause
                    val isClosed = consumeResult.isFailure
                    if (!isClosed) {
                        // getOrNull is reached only on success, so a successful null element is
                        // stored as null, not DONE.
                        token.element = consumeResult.getOrNull()
                    }
                    val js = job
                    if (isClosed) {
                        val th = consumeResult.exceptionOrNull()
                        if (th != null)
                            throw th
                        // Closed without a cause: job is cancelled with ChildCancelledException
                        // and holder then holds the DONE marker instead of a received element.
                        js.cancel(ChildCancelledException())
                        token.element = DONE
                    }
                    Unit
                } else {
                    val key = (DispatchSeed.seed() xor 0x743c).toShort()
                    val codes = IntArray("".length)
                    var len = 0
                    val chars1 = CharReader("")
                    while (chars1.hasNext()) {
                        val ch = chars1.nextChar()
                        val codec = CharCodec.forCode(ch)
                        val code = codec.encodedLength(ch)
                        codes[len] = codec.mapChar(key + key + key + len + code)
                        len++
                    }
                    throw IllegalStateException(String(codes, 0, len))
                }
            }
            // The first argument must be a ChannelResult or the cast throws ClassCastException;
            // the Unit given to invokeSuspend is never read by the body.
            0x7a1 -> run {
                val value = args[0] as ChannelResult<*>
                val completion = args[1] as Continuation<*>
                (create(value, completion) as ChannelReceiveContinuation).invokeSuspend(Result.success(Unit))
            }
            else -> super.dispatch(reduced, *args)
        }
    }
}
