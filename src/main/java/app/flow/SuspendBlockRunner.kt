/*
 * Runs a suspend extension block on a given receiver as a hand-built continuation state machine.
 * The superclass resumeWith calls invokeSuspend, and label tracks progress: the first call starts
 * the block with this runner as its continuation, the second delivers the block's outcome, and any
 * later call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class SuspendBlockRunner<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    @JvmField val block: suspend R.() -> T,
    @JvmField val receiver: R
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * Holds 0 before the block starts, 1 while waiting for the block to resume this runner, and 2
     * after that resume.
     */
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // Advancing label before invoking the block sends any resume from inside the block
                // to the next branch; getOrThrow first rethrows a failure passed in before the
                // block runs.
                label = 1
                result.getOrThrow()
                // Starts the block on its receiver with this object as the continuation
                @Suppress("UNCHECKED_CAST")
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                // Returns the block's value to the completion, or rethrows its exception.
                result.getOrThrow()
            }
            else -> {
                // Decodes the error message
                val salt = (KeySeed.value() xor -32404).toShort().toInt()
                val codes = IntArray("".length)
                val cursor = CharReader("")
                var index = 0
                while (cursor.hasNext()) {
                    val code = cursor.next()
                    val codec = CharCodec.of(code)
                    val value = codec.encodedLength(code)
                    codes[index] = codec.mapChar(value - (salt + salt + index))
                    index++
                }
                throw IllegalStateException(String(codes, 0, index))
            }
        }
    }
}
