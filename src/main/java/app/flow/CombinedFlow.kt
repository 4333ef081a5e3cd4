/*
 * Implements a Flow over an array of source flows and a two-argument transform, plus stateless
 * companion helpers for arrays and collections. Collection goes from collect into route. Its
 * working branch passes the collector, the flows, a FlowArrayFactory, a CollectingBlock and the
 * continuation to CombineSupport.dispatchStatic. Each router reduces its id modulo a key-derived
 * divisor and returns null for any remainder it does not list.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.ranges.LongProgression

class CombinedFlow(
    @JvmField val flows: Array<Flow<Any?>>,
    @JvmField val transform: Function2<*, *, *>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // If the routed call returns COROUTINE_SUSPENDED, collect stays suspended until the raw
        // continuation is resumed; otherwise it returns at once.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> route(326718, collector, continuation) }
    }

    fun dispatch(id: Int, vararg args: Any?): Any? = route(id, *args)

    // Routes a numbered operation to its implementation.
    private fun route(id: Int, vararg args: Any?): Any? {
        // Kotlin's % keeps the sign of id, so a negative id never reaches a branch.
        when (id % (0x3a11b7a xor BaseKey.value())) {
            850 -> {
                val collector = args[0] as FlowCollector<*>
                val continuation = args[1] as Continuation<*>
                val factory = FlowArrayFactory(flows)
                val result = CombineSupport.dispatchStatic(3978, collector, flows, factory, CollectingBlock(transform, null), continuation)
                // Any value other than the suspension marker is reported as Unit.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
        return null
    }

    fun handle(id: Int, vararg args: Any?): Any? {
        return route(id, *args)
    }

    companion object {
        // Xors two right rotations of the value with the value shifted right by three.
        @JvmStatic
        fun mix(n: Int): Int {
            // rotateRight uses only the low five bits of the distance; for n = 8 the first term is
            // 0x10000000 and n ushr 3 is 1.
            val first = n.rotateRight(7)
            val second = n.rotateRight(RotationKey.value() xor 0x21C1372A)
            return first xor second xor (n ushr 3)
        }

        // Xors the first two bytes with three key-selected bytes and masks the result with a table key.
        @JvmStatic
        fun checksum(arr: ByteArray): Int {
            val seed = ArrayHelpers.keyFor(KeyTable.values()[154])
            // toInt sign-extends, so the byte -128 adds 0xFFFFFF80 before masking; arr must reach
            // index 1 and the three key-derived indices, or indexing throws.
            var c = arr[0].toInt() xor arr[1].toInt()
            c = c xor arr[ByteKey.value() xor 0x370FFABB].toInt()
            c = c xor arr[WordKey.value() xor 0xD44E0817.toInt()].toInt()
            c = c xor arr[TailKey.value() xor 0xE6666129.toInt()].toInt()
            return seed and c
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runHelper(type: Int, vararg a: Any?): Any? {
            when (type % (0x3a11b7a xor BaseKey.value())) {
                2 -> {
                    val bytes = a[0] as ByteArray
                    val predicate = a[1] as Function1<Any?, Any?>
                    for (b in bytes) {
                        // A predicate result that is not a Boolean throws ClassCastException; an
                        // empty array or no match reaches the throw below.
                        if (predicate(b) as Boolean) return b
                    }
                    throw NoSuchElementException(
                        MessageDecoder.decode(
                            "",
                            (RotationKey.value() xor 0x5c0b).toShort(),
                            (RotationKey.value() xor 0x1ea8).toShort(),
                        )
                    )
                }
                // Duplicate shorts collapse, so [1, 1, 2] gives two elements.
                4 -> { return (a[0] as ShortArray).toHashSet() }
                5 -> { return (a[0] as CharArray).isEmpty() }
                // A repeated key keeps its first position but takes the later value.
                7 -> { return linkedMapOf(*(a[0] as Array<Pair<Any?, Any?>>)) }
            }
            return null
        }
        // Shared entry point for several collection helpers, chosen like invokeSuspend.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runOperation(id: Int, vararg args: Any?): Any? {
            // This divisor comes from SeedState, so an id may pick a different branch here than in
            // runHelper.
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
                        // A repeated key keeps the last element that produced it.
                        destination.put(keySelector(element), element)
                    }
                    return destination
                }
                4 -> {
                    val source = args[0] as Sequence<Any?>
                    val destination = args[1] as MutableCollection<Any?>
                    val predicate = args[2] as (Any?) -> Any?
                    for (element in source) {
                        // Adds only the elements whose predicate is false.
                        if (!(predicate(element) as Boolean)) {
                            destination.add(element)
                        }
                    }
                    return destination
                }
                5 -> {
                    val results = args[0] as LongArray
                    // For [4, 9] the result is the boxed 9.
                    if (results.isEmpty()) {
                        return null
                    }
                    return results[results.size - 1]
                }
                6 -> {
                    val comparables = args[0] as Array<Comparable<Any>>
                    // Reorders the caller's array in place, in descending order.
                    java.util.Arrays.sort(comparables, reverseOrder<Comparable<Any>>())
                    return null
                }
                7 -> {
                    val array = args[0] as ShortArray
                    val comparator = args[1] as Comparator<Any?>
                    if (array.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var min = array[0]
                    // With natural order, -1 reads as 65535, so [-1, 1] yields 1; the strict >
                    // keeps the earliest of equal minima, and a one-element array returns that
                    // element.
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
                    // from = 5, to = 2 gives 5, 4, 3, 2; a from below to gives an empty
                    // progression.
                    return LongProgression.fromClosedRange(from, to.toLong(), -1L)
                }
                else -> return null
            }
        }
    }
}
