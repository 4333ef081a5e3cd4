/*
 * Provides a FlowCollector whose emit passes the value to storeValue, where the matching branch
 * writes it into a shared holder and throws FlowAbortException to stop collection. Static helpers,
 * chosen by a selector remainder as in CoroutineSlots, do a binary search over part of a list,
 * start emitAll on a channel, take trailing shorts, return a lone double, test whether any int
 * matches a predicate and build a double set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * holder is supplied by the creator of this collector and is where a captured value ends up.
 */
class ValueCollector(val holder: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    /**
     * The current continuation is handed to storeValue without suspending first; whatever
     * storeValue returns becomes emit's result.
     */
    override suspend fun emit(value: Any?): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        storeValue(167964, value, continuation)
    }

    /**
     * Gives outside callers the same selector-driven branches that emit uses.
     */
    fun dispatchMember(i: Int, vararg os: Any?): Any? = storeValue(i, *os)

    private fun storeValue(i: Int, vararg os: Any?): Any? {
        return when (i % (0x3A11B7A xor ModulusSource.modulusKey())) {
            1056 -> {
                val value = os[0]
                holder.element = value
                // The throw ends collection of the flow right after the store, and the exception
                // is built with this collector as its argument.
                throw FlowAbortException(this)
            }
            else -> null
        }
    }

    companion object {
        // The operation is chosen by the remainder of i.
        @JvmStatic
        fun dispatchTask(i: Int, vararg os: Any?): Any? {
            when (i % (0x3A11B7A xor ModulusSource.modulusKey())) {
                2 -> {
                    val list = os[0] as List<*>
                    var low = os[1] as Int
                    val hi0 = os[2] as Int
                    val function = os[3] as (Any?) -> Number
                    // Throws before any element is read if low is negative, hi0 exceeds list.size,
                    // or low is greater than hi0.
                    AbstractList.checkRangeIndexes(low, hi0, list.size)
                    // Evaluates to hi0 - 1, so high is an inclusive bound.
                    var high = (hi0 and 0.inv())+(hi0 or -1)
                    var result = 0
                    while (true) {
                        if (low <= high) {

                        // Adds low and high bitwise; the ushr 1 below halves the sum unsigned to
                        // give the midpoint.
                        var mid = low; var m = high
                        while (m != 0) {
                            val t = mid xor m
                            m = mid and m shl 1
                            mid = t
                        }
                        result = mid ushr 1

                            val cmp = function(list[result]).toInt()
                            // The function compares an element with the target. For [1,3,5] and
                            // x-4: mid 1 gives -1 so low=2, mid 2 gives 1 so high=1, then the loop
                            // ends.
                            when {
                                cmp < 0 -> low = result + 1
                                cmp > 0 -> high = (result and 0.inv())+(result or -1)
                                else -> return result
                            }
                        } else {
                            // Not found gives -(insertion point + 1), so the example above returns
                            // -3 and any negative result means absent.
                            result = -(low + 1)
                            break
                        }
                    }
                    return result
                }
                3 -> {
                    val collector = os[0] as FlowCollector<*>
                    val job = os[1] as ReceiveChannel<Any?>
                    val continuation = os[2] as Continuation<Unit>
                    // The emitAll lambda runs directly on the caller's continuation.
                    // COROUTINE_SUSPENDED is passed back so the caller suspends; otherwise
                    // completion is reported as Unit.
                    val r = suspend { (collector as FlowCollector<Any?>).emitAll(job) }.startCoroutineUninterceptedOrReturn(continuation)
                    if (r === COROUTINE_SUSPENDED) return r
                    return Unit
                }
                5 -> {
                    val ss = os[0] as ShortArray
                    val count = os[1] as Int
                    // Keeps the last count shorts: size 5 with count 2 drops 3, and a count above
                    // the size drops nothing.
                    if (count >= 0) return ss.drop((ss.size - count).coerceAtLeast(0))
                    // A negative count builds a message from decoded text followed by the count
                    // and throws IllegalArgumentException.
                    val builder = StringBuilder()
                    val key = RandomSource.nextInt()
                    builder.append(TransformingCollector5.decodeString("", ((-11875).inv() and key or (key.inv() and 0x2E62.inv())).toShort())).append(count)
                    val key1 = ConstantSource.sourceValue()
                    val offsetKey = ((key1 or 0xFFFFAD50.toInt()) and (key1.inv() or (-21168).inv())).toShort()
                    val shiftKey = (ConstantSource.sourceValue() xor 0xFFFF8481.toInt()).toShort()
                    val codes = IntArray("".length)
                    val cursor = CharReader("")
                    var index = 0
                    while (cursor.hasNext()) {
                        val code = cursor.next()
                        val charClass = CharCodec.forCode(code)
                        val value = charClass.encodedLength(code)
                        var offset = offsetKey.toInt()
                        var carry = index
                        while (carry != 0) { val sum = offset xor carry; carry = offset and carry shl 1; offset = sum }
                        codes[index] = charClass.mapChar(value - offset - shiftKey)
                        index++
                    }
                    throw IllegalArgumentException(builder.append(String(codes, 0, index)).toString())
                }
                6 -> {
                    val ds = os[0] as DoubleArray
                    // Returns the element only when the array holds exactly one; empty or longer
                    // arrays give null.
                    if (ds.size == 1) return ds[0] else return null
                }
                7 -> {
                    val arr = os[0] as IntArray
                    val function = os[1] as (Int) -> Boolean
                    val length = arr.size
                    var z = false
                    var i2 = 0
                    // Stops at the first element the predicate accepts; an empty array returns
                    // false without calling it.
                    while (i2 < length) {
                        if (function(arr[i2])) {
                            z = true
                            break
                        }
                        var i3 = 1; var ir = i2
                        // Increments i2 by one through XOR and shifted carries.
                        while (i3 != 0) { val t = ir xor i3; i3 = ir and i3 shl 1; ir = t }
                        i2 = ir
                    }
                    return z
                }
                8 -> {
                    val ds = os[0] as DoubleArray
                    val iterable = os[1] as Iterable<*>
                    val o8 = EndianFileReader.toDoubleSet(ds)
                    // The set built from ds is passed with the iterable to another dispatch call,
                    // and the set, not that Boolean, is returned.
                    SequenceHelper.dispatchOperation(5, o8, iterable) as Boolean
                    return o8
                }
            }
            return null
        }
    }
}
