/*
 * Sends flow emissions into a channel, and holds token-keyed helpers that take untyped vararg
 * arguments and cast them to the types each case expects. Each dispatch method picks its case from
 * the token modulo (SeedState.getSeed() xor 0x3a11b7a), so which case runs depends on the seed. A
 * token that matches no case returns null. The companion cases do element-wise and reducing work
 * on arrays and strings.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that forwards emissions into a channel.
 */
class FlowChannelCollector(@JvmField val channel: SendChannel<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null emission is sent as PendingMarker.EMPTY instead of null, and send suspends while
        // the channel cannot accept the element.
        channel.send(value ?: PendingMarker.EMPTY)
    }

    /**
     * Token-based entry point; its only branch runs [emit] against a caller-supplied continuation.
     */
    fun dispatch(token: Int, vararg args: Any?): Any? {
        // Kotlin % keeps the sign of the token, so a negative token gives a branch of zero or
        // below and falls to null.
        val branch = token % (SeedState.getSeed() xor 0x3a11b7a)
        return when (branch) {
            1056 -> {
                val value = args[0]
                @Suppress("UNCHECKED_CAST")
                val continuation = args[1] as Continuation<Unit>
                // The lambda starts on the caller's thread with no dispatcher. It returns
                // COROUTINE_SUSPENDED if send suspends and otherwise returns Unit, so args[1] must
                // be a Continuation.
                suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun dispatchArrayOp(token: Int, vararg args: Any?): Any? {
            val branch = token % (SeedState.getSeed() xor 0x3a11b7a)
            return when (branch) {
                2 -> {
                    val left = args[0] as Array<Any?>
                    val right = args[1] as Array<Any?>
                    val op = args[2] as Function2<Any?, Any?, Any?>
                    // Elements pair up only to the shorter length: sizes 3 and 5 give 3 results,
                    // and op gets left[i] then right[i].
                    val size = minOf(left.size, right.size)
                    val out = ArrayList<Any?>(size)
                    for (i in 0 until size) {
                        out.add(op.invoke(left[i], right[i]))
                    }
                    out
                }
                3 -> {
                    val doubles = args[0] as DoubleArray
                    // Copies each primitive double into a boxed Array<Double?> of the same size.
                    val boxed = arrayOfNulls<Double>(doubles.size)
                    for (i in doubles.indices) {
                        val index = i
                        boxed[index] = doubles[index]
                    }
                    boxed
                }
                4 -> {
                    val text = args[0] as CharSequence
                    val transform = args[1] as Function1<Any?, Any?>
                    TransformedSequence2(
                        text,
                        transform
                    )
                }
                5 -> {
                    val text = args[0] as String
                    val remove = args[1] as CharArray
                    // Drops leading characters found in remove: "xxab" with ['x'] gives "ab", and
                    // a text made only of removed characters gives "".
                    var startIndex = -1
                    for (i in text.indices) {
                        if (text[i] !in remove) {
                            startIndex = i
                            break
                        }
                    }
                    if (startIndex == -1) "" else text.subSequence(startIndex, text.length).toString()
                }
                6 -> {
                    val left = args[0] as Long
                    val right = args[1] as Long
                    // Compares the two values as unsigned and returns the larger. For -1 and 1, -1
                    // is ULong.MAX as unsigned, so -1 is returned.
                    if (left.toULong().compareTo(right.toULong()) < 0) right else left
                }
                7 -> {
                    val array = args[0] as ByteArray
                    val op = args[1] as Function3<Int, Byte, Byte, Number>
                    val last = array.lastIndex
                    // For an empty array this return leaves dispatchArrayOp with null.
                    if (last < 0) return null
                    var acc = array[last]
                    var index = last - 1
                    while (index >= 0) {
                        // Folds from the right. With [1,2,3] and an adding op, acc starts at 3,
                        // then 2+3=5, then 1+5=6, and each step is cut to a Byte.
                        acc = op.invoke(index, array[index], acc).toByte()
                        index--
                    }
                    acc
                }
                8 -> {
                    val array = args[0] as ShortArray
                    val block = args[1] as Function1<Any?, Any?>
                    for (element in array) {
                        // Each element is passed boxed to block, and this case always yields null.
                        block(element)
                    }
                    null
                }
                else -> null
            }
        }
    }
}
