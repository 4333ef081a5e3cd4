/*
 * Sends each value emitted into this collector to a send channel obtained from scope, and suspends
 * the caller while that send waits. emit passes a fixed key to dispatchEmit, which reduces it and
 * picks a branch. The companion exposes the same key scheme for collection helpers: map-not-null
 * into a destination, lazy sequence mapping, progression reversal and keyed short sorting. Keys
 * that match no branch return null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class ChannelCollector2<T>(val scope: ChannelBase<T?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The dispatch result is handed straight back, so emit suspends only when the send returns
        // COROUTINE_SUSPENDED, and it later resumes through this continuation.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            dispatchEmit(116302, value, continuation)
        }
    }

    /**
     * Spreads the arguments unchanged into dispatchEmit, so callers get null for unmatched keys.
     */
    fun dispatch(_i: Int, vararg arg: Any?): Any? {
        return dispatchEmit(_i, *arg)
    }

    // The branch is chosen by the key reduced modulo the shared dispatch constant.
    private fun dispatchEmit(_i: Int, vararg arg: Any?): Any? {
        // A negative key leaves a remainder of zero or below, so it matches no branch.
        when (_i % (0x3a11b7a xor DispatchKey.value())) {
            1056 -> {
                val value = arg[0]
                val continuation = arg[1] as Continuation<Unit>
                // The channel is fetched again on every emit, and the cast is unchecked.
                val channel = scope.dispatch(43689) as SendChannel<Any?>
                // Null elements are sent as the NULL surrogate.
                val element = value ?: NULL
                val sending: suspend () -> Unit = { channel.send(element) }
                // Starts the send in the caller's continuation without a dispatcher hop; a full
                // buffer yields COROUTINE_SUSPENDED, otherwise Unit.
                return sending.startCoroutineUninterceptedOrReturn(continuation)
            }

            else -> return null
        }
    }

    companion object {
        @JvmStatic
        fun dispatchCollection(_i: Int, vararg arg: Any?): Any? {
            when (_i % (0x3a11b7a xor DispatchKey.value())) {
                // For [a, b, c] and a transform that keeps even indices, this adds a and c, then
                // returns the same destination object.
                2 -> {
                    val iterable: Iterable<*> = arg[0] as Iterable<*>
                    val destination = arg[1] as MutableCollection<Any>
                    val transform = arg[2] as (Int, Any?) -> Any?

                    iterable.forEachIndexed { i, item ->
                        val mappedIndexed: Any? = transform.invoke(i, item)
                        mappedIndexed?.let { destination.add(it) }
                    }
                    return destination
                }

                3 -> {
                    val array: Array<*> = arg[0] as Array<*>
                    val destination = arg[1] as MutableCollection<Any>
                    val transform = arg[2] as (Any?) -> Any?
                    for (element in array) {
                        val mappedTo: Any? = transform(element)
                        mappedTo?.let { destination.add(it) }
                    }
                    return destination
                }

                // Nothing is mapped until the result is iterated, and null results are dropped
                // then.
                4 -> {
                    val receiver: Sequence<*> = arg[0] as Sequence<*>
                    val transform = arg[1] as (Any?) -> Any?
                    return TransformingSequence(receiver as Sequence<Any?>, transform).filterNotNull()
                }

                // For 1..9 step 3, the last element is 7, so the result is 7 downTo 1 step 3,
                // which yields 7, 4, 1.
                5 -> {
                    val x: IntProgression = arg[0] as IntProgression
                    val last: Int = x.last
                    val first: Int = x.first
                    val step: Int = x.step
                    return IntProgression.fromClosedRange(last, first, -step)
                }

                6 -> {
                    val receiver: ShortArray = arg[0] as ShortArray
                    val f = arg[1] as Function1<*, *>
                    // Builds a new stable-sorted List<Short>, where compareBy places null keys
                    // first.
                    return receiver.sortedWith(compareBy(f as (Short) -> Comparable<*>?))
                }

                else -> return null
            }
        }
    }
}
