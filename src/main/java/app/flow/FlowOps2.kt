package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that collects its upstream through a [CountingCollector]; also hosts shared collection helpers. */
class FlowOps2(@JvmField val upstream: Flow<Any?>) : Flow<Any?>, DispatchBase {

    /** Instance operations, selected by the remainder of [i] against the seed-derived modulus. */
    @Suppress("UNCHECKED_CAST")
    private fun dispatch(i: Int, vararg os: Any?): Any? {
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            850 -> {
                val collector = os[0] as FlowCollector<Any?>
                val continuation = os[1] as Continuation<Unit>
                val ref = Ref.IntRef()
                val result = suspend { upstream.collect(CountingCollector({ collector.emit(it); true }, ref)) }
                    .startCoroutineUninterceptedOrReturn(continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> null
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> dispatch(143914, collector, continuation) }
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatch(i, *os)
    }

    companion object {
        /** Shared collection helpers, selected by the remainder of [i] against the seed-derived modulus. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            return when (i % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    // Same range as the progression, with the given step magnitude and the original direction
                    val progression = os[0] as CharProgression
                    val step = os[1] as Int
                    StringDecoderF.checkStep(step > 0, step)
                    CharProgression.fromClosedRange(
                        progression.first,
                        progression.last,
                        if (progression.step <= 0) -step else step
                    )
                }
                3 -> {
                    // Maps every short into the destination collection
                    val values = os[0] as ShortArray
                    val collection = os[1] as MutableCollection<Any?>
                    val transform = os[2] as (Any?) -> Any?
                    for (value in values) {
                        collection.add(transform(value))
                    }
                    collection
                }
                4 -> {
                    // Largest value as a double, or null when empty
                    val iterator = (os[0] as Iterable<*>).iterator()
                    if (!iterator.hasNext()) {
                        null
                    } else {
                        var max = (iterator.next() as Number).toDouble()
                        while (iterator.hasNext()) {
                            max = Math.max(max, (iterator.next() as Number).toDouble())
                        }
                        max
                    }
                }
                5 -> {
                    // Largest value as a double; an empty sequence is an error
                    val iterator = (os[0] as Sequence<*>).iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    var max = (iterator.next() as Number).toDouble()
                    while (iterator.hasNext()) {
                        max = Math.max(max, (iterator.next() as Number).toDouble())
                    }
                    max
                }
                6 -> {
                    // Storage of the UByteArray holding the selected indices
                    val bytes = os[0] as ByteArray
                    val indices = os[1] as Collection<Int>
                    bytes.sliceArray(indices)
                }
                7 -> {
                    // Number of ints matching the predicate
                    val values = os[0] as IntArray
                    val predicate = os[1] as (Any?) -> Any?
                    var count = 0
                    for (value in values) {
                        if (predicate(value) as Boolean) {
                            count++
                        }
                    }
                    count
                }
                8 -> {
                    // Sorted by the selector's key
                    val items = os[0] as Array<Any?>
                    val selector = os[1] as (Any?) -> Any?
                    items.sortedWith(KeySelectorComparator(selector))
                }
                else -> null
            }
        }
    }
}
