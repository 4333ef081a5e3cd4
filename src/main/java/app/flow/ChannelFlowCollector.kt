/*
 * Forwards every value emitted into a flow to a send channel, suspending while the channel cannot
 * take it. Null is swapped for a marker object before sending. The companion's static dispatcher
 * chooses one of four array or string routines from the remainder of its integer argument. It
 * takes its inputs from the vararg array by position and returns the result as an untyped value.
 */
package app.flow

import java.io.IOException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowCollector(val channel: SendChannel<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null values travel through the channel as a marker object
        channel.send(value ?: PendingMarker.EMPTY)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @Throws(IOException::class)
        fun dispatchStatic(i: Int, vararg objArr: Any?): Any? {
            // The selector is i modulo a divisor computed from SeedState at call time, so the same
            // i can choose a different routine. A negative i gives a remainder of zero or less,
            // which matches no branch and returns null.
            return when (i % (0x3a11b7a xor SeedState.seed())) {
                2 -> {
                    // Reduce a double array, or null when it is empty
                    val dArr = objArr[0] as DoubleArray
                    val operation = objArr[1] as Function2<Any?, Any?, Any?>
                    if (dArr.isEmpty()) {
                        null
                    } else {
                        var d2 = dArr[0]
                        // The loop's upper bound comes from this call, not from dArr. The element
                        // at index 0 seeds the accumulator, so the loop starts at 1: with [1, 2,
                        // 3], addition and a bound of 2, d2 goes 1, 3, 6.
                        val last = ArgDispatcher.dispatchCount(59614, arrayOf<Any?>(dArr)) as Int
                        for (index in 1..last) {
                            d2 = (operation.invoke(d2, dArr[index]) as Number).toDouble()
                        }
                        d2
                    }
                }
                3 -> {
                    // Fold a byte array from the right
                    val bArr = objArr[0] as ByteArray
                    var obj = objArr[1]
                    val operation = objArr[2] as Function2<Any?, Any?, Any?>
                    // The loop walks from the last byte to the first, and each byte is the left
                    // argument: with [1, 2] and start z, the result is op(1, op(2, z)).
                    for (lastIndex in bArr.lastIndex downTo 0) {
                        obj = operation.invoke(bArr[lastIndex], obj)
                    }
                    obj
                }
                4 -> {
                    // Zip two double arrays into pairs
                    val first = objArr[0] as DoubleArray
                    val second = objArr[1] as DoubleArray
                    // Pairs stop at the shorter array, so sizes 3 and 5 yield 3 pairs.
                    val min = Math.min(first.size, second.size)
                    val list = ArrayList<Pair<Double, Double>>(min)
                    for (index in 0 until min) {
                        list.add(first[index] to second[index])
                    }
                    list
                }
                5 -> {
                    // Keep only the characters matching the predicate
                    val str = objArr[0] as String
                    val func1 = objArr[1] as Function1<Any?, Any?>
                    val sb = StringBuilder()
                    val length = str.length
                    var i2 = 0
                    while (i2 < length) {
                        val charAt = str[i2]
                        // The predicate must return a Boolean, or this cast throws.
                        if (func1.invoke(charAt) as Boolean) {
                            sb.append(charAt)
                        }
                        i2++
                    }
                    sb.toString()
                }
                else -> null
            }
        }
    }
}
