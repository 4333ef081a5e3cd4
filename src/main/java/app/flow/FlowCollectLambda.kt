/*
 * Wraps a four-argument function as a three-argument suspend lambda that passes a flow collector
 * and the first two elements of an argument array to it, with itself as the continuation. Calling
 * invoke makes a fresh instance holding the collector and the array, then starts it through
 * invokeSuspend. The label field records whether the wrapped call has been issued, so a later
 * resume only rethrows a failure or completes with Unit. Every entry point goes through one
 * private dispatcher, and keys it does not match fall through to the base class dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(
    completion: Continuation<Any?>?,
    @JvmField val block: Function4<Any?, Any?, Any?, Any?, Any?>
) : SuspendLambdaBase(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume state: 0 means the wrapped call has not started, 1 means it has been issued, and any
     * other value makes a resume throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Array whose elements 0 and 1 become the second and third arguments of block.
     */
    @JvmField
    var args: Any? = null

    /**
     * Passed to block as its first argument.
     */
    @JvmField
    var collector: Any? = null

    private fun dispatchState(state: Int, vararg values: Any?): Any? {
        // The branch is picked by the state modulo a value mixed from DispatchSeed, so the fixed
        // constants passed by the public methods reach a branch only through that seed.
        val key = state % (0x3a11b7a xor DispatchSeed.seed())
        return when (key) {
            5 -> {
                val result = values[0]
                if (label != 0) {
                    if (label != 1) {
                        // Decodes the message for an unexpected resume state.
                        val base = (DispatchSeed.seed() xor 0x73d3).toShort().toInt()
                        val step = (DispatchSeed.seed() xor 0x678b).toShort().toInt()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var count = 0
                        while (reader.hasMore()) {
                            val codePoint = reader.nextCodePoint()
                            val codec = CharCodec.forCodePoint(codePoint)
                            val value = codec.toValue(codePoint)
                            codes[count] = codec.fromValue((count * step xor base) + value)
                            count++
                        }
                        throw IllegalStateException(String(codes, 0, count))
                    }
                    // On a resume at label 1, a failure from the suspended call is rethrown here,
                    // and success falls through to Unit.
                    if (result is Result.Failure) throw result.exception
                } else {
                    // On the first run, a failed start result is rethrown before any state is
                    // read.
                    if (result is Result.Failure) throw result.exception
                    val flowCollector = collector as FlowCollector<*>?
                    val pair = args as Array<*>
                    val function = block
                    val first = pair[0]
                    val second = pair[1]
                    // Set before the call so that a resume after suspension takes the label-1 path
                    // and does not run block a second time.
                    label = 1
                    // If block suspends, the marker is passed up, and the caller later resumes
                    // this object through invokeSuspend.
                    if (function.invoke(flowCollector, first, second, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            1954 -> {
                val flowCollector = values[0] as FlowCollector<*>?
                val pair = values[1] as Array<*>?
                val continuation = values[2] as Continuation<Any?>?
                val lambda = FlowCollectLambda(continuation, block)
                lambda.collector = flowCollector
                lambda.args = pair
                // Starts at once with a successful Unit result and returns either the suspension
                // marker or Unit.
                lambda.invokeSuspend(Result.success(Unit))
            }
            else -> super.dispatch(key, *values)
        }
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = dispatchState(244368, p1, p2, p3)
    override fun invokeSuspend(result: Result<Any?>): Any? = dispatchState(63589, result.value)
    override fun dispatch(state: Int, vararg values: Any?): Any? = dispatchState(state, *values)
}
