/*
 * Wraps a flow behind integer-coded entry points: an instance dispatcher that rebuilds, exposes or
 * collects the wrapped flow, and a static dispatcher of array, iterable and flow helpers. Both
 * reduce the incoming index by the same seed-dependent modulus before choosing a branch, so the
 * codes below match only after that reduction. Instance codes not handled here fall through to
 * FlowSource with the reduced index, while unknown static codes return null.
 */
@file:OptIn(kotlinx.coroutines.FlowPreview::class)

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class BufferedFlow(
    flow: Flow<*>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : FlowSource(flow, context, capacity, onBufferOverflow) {

    @Suppress("UNCHECKED_CAST")
    override fun dispatch(methodIndex: Int, vararg operands: Any?): Any? {
        // Kotlin's % keeps the sign of methodIndex, so a negative code gives a negative index that
        // matches no branch here and goes to the superclass.
        val index = methodIndex % (0x03a11b7a xor SeedState.getSeed())
        return when (index) {
            // Builds a new wrapper around the same flow with the context, capacity and overflow
            // policy from operands 0 to 2, leaving this instance as it was.
            0x0003 -> BufferedFlow(
                this.flow,
                operands[0] as CoroutineContext,
                operands[1] as Int,
                operands[2] as BufferOverflow,
            )
            0x0004 -> this.flow
            0x0007 -> {
                val collector = operands[0] as FlowCollector<Any?>
                val continuation = operands[1] as Continuation<Unit>
                // Runs the collection as a raw suspend call on the caller's continuation. If
                // collect suspends, the suspension marker is returned and the continuation is
                // resumed later. If it finishes at once, Unit is returned.
                val result = suspend { (this.flow as Flow<Any?>).collect(collector) }
                    .startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            else -> super.dispatch(index, *operands)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchStatic(methodIndex: Int, vararg operands: Any?): Any? = when (methodIndex % (0x03a11b7a xor SeedState.getSeed())) {
            0x0010 -> (operands[0] as Iterable<*>).all {
                (operands[1] as (Any?) -> Any?)(it) as Boolean
            }
            0x0011 -> (operands[0] as LongArray).let { arr ->
                if (arr.isEmpty()) emptyList<Long>()
                else LongArrayList(arr)
            }
            0x0012 -> (operands[0] as CharArray).let { arr ->
                (operands[1] as Iterable<*>).let { i ->
                    val size = if (i is Collection<*>) i.size else 10
                    if (size == 0) emptyList<Char>()
                    else {
                        val list = ArrayList<Char>(size)
                        for (n in i) list.add(arr[(n as Number).toInt()])
                        list
                    }
                }
            }
            // The first element is reinterpreted as unsigned, so -1 becomes 65535. An empty array
            // gives null.
            0x0013 -> (operands[0] as ShortArray).let { arr ->
                if (arr.isEmpty()) null
                else arr[0].toUShort()
            }
            0x0014 -> (operands[0] as Flow<*>).let { f ->
                val n = operands[1] as Long
                // A timeout of zero returns the flow itself, a positive one applies debounce with
                // that many milliseconds, and a negative one throws IllegalArgumentException.
                if (n >= 0L) {
                    if (n == 0L) f else f.debounce(n)
                } else {
                    // Decodes the error message before throwing.
                    val base = (StateTableRandom.nextInt() xor 0x42c8).toShort()
                    val state = StateTableRandom.nextInt()
                    val step = (state xor 0x37f).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val codePoint = reader.next()
                        val codec = CharCodec.forCodePoint(codePoint)
                        val decoded = codec.decode(codePoint)
                        val key = KeyTable.KEY[index % KeyTable.KEY.size]
                        val mask = index * step + base
                        codes[index] = codec.encode(decoded - (key.toInt() xor mask))
                        index++
                    }
                    throw IllegalArgumentException(String(codes, 0, index))
                }
            }
            else -> null
        }
    }
}
