/*
 * Wraps an upstream flow so that its items pass through a LimitingCollector that holds a fresh
 * counter and the limit, and stops collection when that collector's abort exception is thrown.
 * collect reaches this work through a selector-based dispatcher, which runs a suspend block on the
 * caller's own continuation. The companion's dispatch holds separate map, array and text helpers,
 * chosen by the same selector arithmetic.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowLimit(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val limit: Int
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    private fun dispatchMember(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        850 -> {
            val collector = args[0] as FlowCollector<Any?>
            val continuation = args[1] as Continuation<Unit>
            // A fresh counter is made on each collect call, so separate collections of the same
            // FlowLimit do not share a count.
            val counter = Ref.IntRef()
            // Calls the suspending collect with the caller's continuation; the limit's abort for this collector ends it
            val result = suspend {
                // Only an abort raised for this exact collector, checked by reference, is
                // swallowed; an abort that belongs to another collector, such as an outer limit in
                // the same chain, is rethrown so that limit can end its own collection.
                try { upstream.collect(LimitingCollector(counter, limit, collector)) } catch (e: FlowAbortException) { if (e.collector !== collector) throw e }
            }.startCoroutineUninterceptedOrReturn(continuation)
            // Passing COROUTINE_SUSPENDED back makes suspendCoroutineUninterceptedOrReturn in
            // collect suspend until the continuation is resumed; any other outcome is reported as
            // Unit, because the block finished synchronously.
            if (result !== COROUTINE_SUSPENDED) Unit else result
        }
        else -> null
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The continuation is handed to dispatchMember rather than resumed here; the value
        // dispatchMember returns decides whether collect completes at once or suspends.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> dispatchMember(334666, collector, continuation) }
    }

    fun invokeMember(selector: Int, vararg args: Any?): Any? = dispatchMember(selector, *args)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatch(selector: Int, vararg args: Any?): Any? {
            var result: Any? = null
            when (selector % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    val map = args[0] as Map<*, *>
                    result = map
                    val action = args[1] as (Int, Any?) -> Any?
                    map.entries.forEachIndexed { index, entry -> action(index, entry) }
                }
                3 -> {
                    val chars = args[0] as CharArray
                    val transform = args[1] as (Char) -> Iterable<Any?>
                    val list = ArrayList<Any?>()
                    result = list
                    for (char in chars) {
                        // Every element of each Iterable is appended in order, so chars ab with c
                        // mapped to [c, c] give [a, a, b, b].
                        list.addAll(transform(char))
                    }
                }
                4 -> {
                    val chars = args[0] as CharArray
                    val random = args[1] as Random
                    // An empty array yields null instead of letting nextInt(0) throw.
                    result = if (chars.isEmpty()) null else chars[random.nextInt(chars.size)]
                }
                5 -> {
                    val longs = args[0] as LongArray
                    result = when (longs.size) {
                        0 -> emptySet<Long>()
                        1 -> setOf(longs[0])
                        else -> LongArrayOps.toCollection(longs, LinkedHashSet<Long>(mapCapacity(longs.size))) as Set<*>
                    }
                }
                7 -> {
                    val text = args[0] as String
                    val length = args[1] as Int
                    val padChar = args[2] as Char
                    result = (TextDispatch.dispatch(230497, text, length, padChar) as CharSequence).toString()
                }
                8 -> {
                    val flags = args[0] as BooleanArray
                    val value = args[1] as Boolean
                    val fromIndex = args[2] as Int
                    val toIndex = args[3] as Int
                    // Fills from fromIndex inclusive to toIndex exclusive; Arrays.fill throws
                    // IllegalArgumentException when fromIndex > toIndex and
                    // ArrayIndexOutOfBoundsException when a bound lies outside the array.
                    Arrays.fill(flags, fromIndex, toIndex, value)
                }
                else -> return null
            }
            return result
        }
    }
}
