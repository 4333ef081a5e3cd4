package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.ranges.LongProgression
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(
    @JvmField val flows: Array<Flow<*>>,
    @JvmField val transform: Function4<Any?, Any?, Any?, Any?, Any?>
) : Flow<Any?> {

    // The operation is chosen by the id modulo a key that is only known at runtime.
    private fun invokeSuspend(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor SeedState.getSeed())) {
            850 -> {
                val collector = args[0] as FlowCollector<*>
                val continuation = args[1] as Continuation<*>
                val result = FlowCombineHelper.dispatch(
                    3978,
                    collector,
                    flows,
                    ArrayFactory.INSTANCE,
                    CombineTransformLambda(null, transform),
                    continuation
                )
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> return null
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            invokeSuspend(203524, collector, continuation)
        }
    }

    fun handle(id: Int, vararg args: Any?): Any? {
        return invokeSuspend(id, *args)
    }

    companion object {
        // Shared entry point for several collection helpers, chosen like invokeSuspend.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runOperation(id: Int, vararg args: Any?): Any? {
            when (id % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    val source = args[0] as Iterable<Any?>
                    val destination = args[1] as MutableCollection<Any?>
                    val transform = args[2] as (Any?) -> Any?
                    for (item in source) {
                        destination.addAll(transform(item) as Sequence<Any?>)
                    }
                    return destination
                }
                3 -> {
                    val source = args[0] as IntArray
                    val destination = args[1] as MutableMap<Any?, Any?>
                    val keySelector = args[2] as (Any?) -> Any?
                    for (element in source) {
                        destination.put(keySelector(element), element)
                    }
                    return destination
                }
                4 -> {
                    val source = args[0] as Sequence<Any?>
                    val destination = args[1] as MutableCollection<Any?>
                    val predicate = args[2] as (Any?) -> Any?
                    for (element in source) {
                        if (!(predicate(element) as Boolean)) {
                            destination.add(element)
                        }
                    }
                    return destination
                }
                5 -> {
                    val results = args[0] as LongArray
                    if (results.isEmpty()) {
                        return null
                    }
                    return results[results.size - 1]
                }
                6 -> {
                    val comparables = args[0] as Array<Comparable<Any>>
                    ArraySort.sortWith(comparables, reverseOrder<Comparable<Any>>())
                    return null
                }
                7 -> {
                    val array = args[0] as ShortArray
                    val comparator = args[1] as Comparator<Any?>
                    if (array.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var min = array[0]
                    for (index in 1..array.lastIndex) {
                        val element = array[index]
                        // Elements are compared as unsigned shorts.
                        if (comparator.compare(min.toUShort(), element.toUShort()) > 0) {
                            min = element
                        }
                    }
                    return min
                }
                8 -> {
                    val from = args[0] as Long
                    val to = args[1] as Int
                    return LongProgression.fromClosedRange(from, to.toLong(), -1L)
                }
                else -> return null
            }
        }
    }
}
