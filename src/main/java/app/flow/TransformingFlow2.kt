/*
 * A flow whose collection starts upstream.collect with a TransformCollector built from the
 * downstream collector and transform, plus a companion table of collection helpers. Both
 * dispatchers choose a branch by taking the selector modulo 0x3a11b7a xored with
 * SeedState.getSeed(), so a selector reaches a given branch only under a matching seed. collect
 * passes the raw continuation inside the argument array, and any unmatched selector yields null.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow2(val upstream: Flow<*>, val transform: suspend (Any?) -> Unit) : Flow<Any?>
{

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Whatever collectInternal returns, COROUTINE_SUSPENDED or a value, becomes collect's
        // result.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> collectInternal(147888, collector, continuation) }
    }

    fun νǗ(i: Int, vararg os: Any?): Any? {
        return collectInternal(i, *os)
    }

    // Selector-based dispatch; the continuation travels in the argument list.
    private fun collectInternal(i: Int, vararg collector: Any?): Any? {
        val seed = SeedState.getSeed()
        when (i % (0x3a11b7a xor seed)){
            850 -> {
                val downstream = collector[0] as FlowCollector<Any?>
                val continuation = collector[1] as Continuation<Unit>
                // Starting the suspend lambda directly on the caller's continuation lets the
                // upstream collection either finish at once or suspend and later resume that
                // continuation.
                val result = (suspend { upstream.collect(TransformCollector(downstream, transform) as FlowCollector<Any?>) }).startCoroutineUninterceptedOrReturn(continuation)
                // A finished run reports Unit, while COROUTINE_SUSPENDED passes up so the caller
                // suspends.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> {}
        }
        return null
    }

    companion object {
        // Shared helpers selected by code: count, max-by, max of doubles, max of a sequence, sort, step.
        operator fun invoke(i: Int, vararg r: Any?): Any?{
            when (i % (0x3a11b7a xor SeedState.getSeed())){
                // Counts elements whose predicate result is true, giving 0 for an empty array.
                2 -> { val array = r[0] as (Array<Any?>);val predicate = r[1] as ((Any?) -> Any?); var count = 0; for (element in array) if (predicate(element) as Boolean) {
                    ++count
                }; return count }
                // Returns null when empty and skips the selector for a single element; only a
                // strictly greater key replaces the best, so ties keep the earliest.
                3 -> { val array = r[0] as BooleanArray;val selector = r[1] as ((Any?) -> Any?);val it = (array).iterator(); if (!it.hasNext()) return null; var maxElem0 = it.next(); val elem = (((array).size - 1)); if (elem == 0) return maxElem0; var maxValue0 = (selector(maxElem0) as Comparable<Any?>); for (i in 1..elem) { val e = (array)[i]; val v = (selector(e) as Comparable<Any?>); if (maxValue0 < v) { maxElem0 = e; maxValue0 = v } } ; return maxElem0 }
                // Throws NoSuchElementException when empty; otherwise folds every element as a
                // Double through Math.max.
                4 -> { val iterable = r[0] as (Iterable<Any?>);val iterator = iterable.iterator(); if (!iterator.hasNext()) throw NoSuchElementException(); var max0 = ((iterator.next()) as (Number)).toDouble(); while (iterator.hasNext()) {  max0 = Math.max(max0, ((iterator.next()) as (Number)).toDouble()); } ; return max0 }
                5 -> { val iterator = ((r[0] as (Sequence<Any?>))).iterator(); if (!iterator.hasNext()) throw NoSuchElementException(); var max = ((iterator.next()) as (Comparable<Any?>)); while (iterator.hasNext()) {  val e = ((iterator.next()) as (Comparable<Any?>)); if (max < e) max = e }  ; return max }
                6 -> return (r[0] as BooleanArray).sortedWith(KeySelectorComparator(r[1] as ((Any?) -> Any?)))
                // Keeps the bounds and the direction's sign but takes the new magnitude: 10 downTo
                // 0 with step 3 becomes step -3, giving 10, 7, 4, 1.
                7 -> { val step = r[1] as Long; StringDecoderF.checkStep(step > 0, step); return LongProgression.fromClosedRange((r[0] as LongProgression).first, (r[0] as LongProgression).last, if ((r[0] as LongProgression).step > 0) step else -step) }
                else -> {}
            }
            return null
        }
    }


}
