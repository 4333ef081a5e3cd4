/*
 * Wraps an upstream flow with a suspend transform. collect captures the caller's continuation and
 * hands it, with the downstream collector, to a dispatcher that starts upstream collection through
 * a TransformingCollector3 built from that collector and the transform. The companion's static
 * dispatcher holds unrelated array, range and iterable helpers. As in the collector, branches are
 * picked by the op code's remainder modulo a seed-derived divisor, and unmatched codes return
 * null.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.ranges.ClosedRange
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val transform: suspend (Any?) -> Any?
) : Flow<Any?> {

    // Hands the caller's continuation to the dispatcher, which may suspend
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> dispatchCollect(326718, collector, continuation) }
    }
    /**
     * Public entry that forwards straight to the private collect dispatcher.
     */
    fun dispatch(op: Int, vararg args: Any?): Any? = dispatchCollect(op, *args)

    companion object {
        @JvmStatic
        fun dispatchTransform(op: Int, vararg args: Any?): Any? { when (op % (SeedState.getSeed() xor 0x3a11b7a)) {
            2 -> { val source = args[0] as Iterable<Any?>
            val predicate = args[1] as (Any?) -> Boolean
            var last: Any? = null
            var found = false
            // The found flag tells a matching null apart from no match at all, since last starts
            // as null.
            for (element in source) { if (predicate(element)) { found = true; last = element } }
            if (found) return last
            val key = (MersenneTwister.getSeed() xor 0x3ef2).toShort()
            val chars = IntArray("".length)
            val reader = CharReader("")
            var n = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                // each code point is shifted by three times the key plus its position
                chars[n] = codec.fromValue(key * 3 + n + codec.toValue(codePoint))
                n++
            }
            throw NoSuchElementException(String(chars, 0, n))}
            3 -> { val arr = args[0] as IntArray
                var mean = 0.0
                var count = 0
            // Summing in a Double keeps large Int values from overflowing, e.g. [1,2] gives 1.5,
            // and an empty array gives NaN.
            for (i in 0 until arr.size) { val x = (arr[i]); mean += x; count++ }
            return if (count == 0) Double.NaN else mean / count}
            4 -> { val range = args[0] as ClosedRange<Long>
                val value = args[1] as Int
            // The Int is widened to Long before the range check.
            return range.contains(value.toLong())}
            5 -> { val arr = args[0] as IntArray
                // An empty input comes back as the same instance; otherwise a copy is sorted
                // descending, e.g. [2,9,4] gives [9,4,2], leaving the input untouched.
                if (arr.isEmpty()) return arr
                val result = arr.copyOf()
                if (result.size > 1) {
                    result.sort()
                    result.reverse()
                }
        return result}
            6 -> { val arr = args[0] as Array<Any?>
                val transform = args[1] as (Int, Any?) -> Any?
            val result = arr.mapIndexedNotNull { index, e -> transform(index, e) }
            return result}
        }
        return null }
    }

    private fun dispatchCollect(op: Int, vararg args: Any?): Any? { when (op % (SeedState.getSeed() xor 0x3a11b7a)) {
        850 -> { val collector = args[0] as FlowCollector<Any?>
            val continuation = args[1] as Continuation<Unit>
            val collectUpstream: suspend FlowCollector<Any?>.() -> Unit = { upstream.collect(this) }
            // Runs upstream collection on the caller's continuation with the wrapping collector as
            // receiver, without dispatching to another thread first.
            val result = collectUpstream.startCoroutineUninterceptedOrReturn(TransformingCollector3(collector, transform), continuation)
            // A synchronous finish yields Unit; COROUTINE_SUSPENDED is passed back so collect
            // suspends until the continuation is resumed.
            return if (result !== COROUTINE_SUSPENDED) Unit else result}
    }
    return null }
}
