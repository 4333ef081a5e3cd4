/*
 * Collects a flow until the predicate accepts a value, stores that value in the shared result
 * reference and stops the collection by throwing AbortFlowException; the caller reads
 * result.element afterwards. emit hands the value and its continuation to emitDispatch, whose case
 * 1056 runs emitValue directly in the caller's continuation. The companion's staticDispatch picks
 * one of several list and array helpers by selector and returns null for any other selector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The caller owns result and reads it after collection; if no value passes the predicate, result
 * is left as the caller set it.
 */
class ListFilterHelper<in T>(
    @JvmField val predicate: suspend (T) -> Boolean,
    @JvmField val result: Ref.ObjectRef<Any?>
) : FlowCollector<T> {

    /**
     * Whatever emitDispatch returns becomes the suspend result, so if emitValue suspends, emit
     * stays suspended until the continuation resumes.
     */
    override suspend fun emit(value: T): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        emitDispatch(96432, value, continuation)
    }

    // Stores the first value accepted by the predicate and aborts the collection
    private suspend fun emitValue(value: T) {
        // The predicate may itself suspend.
        if (predicate(value)) {
            result.element = value
            // The exception carries this collector as its owner, so the code that catches it can
            // tell this abort apart from an abort thrown by another collector.
            throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
        }
    }

    companion object {
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        @Suppress("UNCHECKED_CAST")
        fun staticDispatch(i: Int, vararg os: Any?): Any? {
            // The selector is reduced modulo a divisor computed from ConstantsA.value(), and the
            // remainder chooses the case.
            return when (i % (0x3a11b7a xor ConstantsA.value())) {
                2 -> {
                    // Reading the bytes as unsigned makes a byte 0xFF pair as 255, not -1.
                    val bs = (os[0] as ByteArray).asUByteArray()
                    val os1 = os[1] as Array<*>
                    // Pairs are made only up to the shorter input, so 3 bytes and 5 objects give 3
                    // pairs.
                    val min = minOf(bs.size, os1.size)
                    val list = ArrayList<Pair<UByte, Any?>>(min)
                    var index = 0
                    while (index < min) {
                        list.add(bs[index] to os1[index])
                        index++
                    }
                    list
                }
                3 -> {
                    val iterable: Iterable<Any?> = os[0] as Iterable<Any?>
                    // sortedWith returns a new list and leaves the input iterable in its order.
                    val function = os[1] as (Any?) -> Comparable<Any?>?
                    iterable.sortedWith(FunctionAdapter(function))
                }
                4 -> {
                    val ss: ShortArray = os[0] as ShortArray
                    val function = os[1] as (Short) -> Comparable<Any?>

                    // An empty array gives null, and a single element is returned without calling
                    // the key function.
                    if (ss.isEmpty()) return null
                    var s2 = ss[0]
                    val lastIndex = ss.lastIndex
                    if (lastIndex == 0) return s2

                    var value1: Comparable<Any?> = function(s2)
                    for (index in 1..lastIndex) {
                        val s3 = ss[index]
                        val value2: Comparable<Any?> = function(s3)
                        // Because the comparison is strict, the earliest element with the smallest
                        // key wins; keys 5, 3, 3 select index 1.
                        if (value1.compareTo(value2) > 0) {
                            s2 = s3
                            value1 = value2
                        }
                    }
                    s2
                }
                5 -> {
                    val ss: ShortArray = os[0] as ShortArray
                    val intValue: Int = os[1] as Int
                    // A non-negative count takes a prefix; count 2 on [7, 8, 9] gives [7, 8], and
                    // a count past the size copies the whole array.
                    if (intValue >= 0) {
                        if (intValue == 0) return emptyList<Short>()
                        if (intValue >= ss.size) return ss.toList()
                        if (intValue == 1) return listOf(ss[0])
                        val resultList = ArrayList<Short>(intValue)
                        var count = 0
                        for (item in ss) {
                            resultList.add(item)
                            if (++count == intValue) break
                        }
                        return resultList
                    }
                    // A negative count throws, with a message made of two decoded parts around the
                    // count.
                    val prefixKey = (KeyProvider.value() xor 0x580c).inv().toShort().toInt()
                    val prefix = decodeString("") { code, index -> code - (3 * prefixKey + index) }
                    val suffixKey = (ConstantsA.value() xor 0x2fea).toShort().toInt()
                    val suffix = decodeString("") { code, index -> (index xor suffixKey) + code }
                    throw IllegalArgumentException(prefix + intValue + suffix)
                }
                6 -> {
                    val ss: ShortArray = os[0] as ShortArray
                    val function = os[1] as (Short) -> Boolean
                    val destination = ArrayList<Short>()
                    // Matching elements keep their original order.
                    for (element in ss) {
                        if (function(element)) {
                            destination.add(element)
                        }
                    }
                    destination
                }
                8 -> {
                    val sequence: Sequence<Any?> = os[0] as Sequence<Any?>
                    // The returned sequence can be iterated once; a second iteration throws
                    // IllegalStateException.
                    sequence.constrainOnce()
                }
                else -> null
            }
        }

        // Rebuilds a string code point by code point, applying the given shift to each decoded value
        private inline fun decodeString(encoded: String, transform: (code: Int, index: Int) -> Int): String {
            // Only the first index entries become the string, so unused slots in the array are
            // dropped.
            val codes = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            while (reader.hasMore()) {
                val codePoint = reader.nextCode()
                val codec = CharCodec.forCode(codePoint)
                // The transform sees each decoded value with its position, so the same input code
                // can map to different outputs at different positions.
                codes[index] = codec.encode(transform(codec.decode(codePoint), index))
                index++
            }
            return String(codes, 0, index)
        }
    }

    /**
     * Public entry point that forwards the selector and arguments unchanged to emitDispatch.
     */
    fun invokeDispatch(i: Int, vararg os: Any?): Any? {
        return emitDispatch(i, *os)
    }

    @Suppress("UNCHECKED_CAST")
    private fun emitDispatch(i: Int, vararg os: Any?): Any? {
        // Uses the same divisor as staticDispatch; any remainder other than 1056 returns null.
        return when (i % (0x3a11b7a xor ConstantsA.value())) {
            1056 -> {
                val value = os[0] as T
                val continuation = os[1] as Continuation<Unit>
                // The lambda starts in the caller's continuation without a dispatcher. It returns
                // COROUTINE_SUSPENDED if emitValue suspends, and an AbortFlowException thrown
                // before any suspension propagates straight out of emit.
                suspend { emitValue(value) }.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }
    }
}
