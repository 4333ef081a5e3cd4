package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(
    @JvmField val flows: Array<Flow<Any?>>,
    @JvmField val transform: Function2<*, *, *>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> route(326718, collector, continuation) }
    }

    override fun dispatch(id: Int, vararg args: Any?): Any? = route(id, *args)

    // Routes a numbered operation to its implementation.
    private fun route(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor BaseKey.value())) {
            850 -> {
                val collector = args[0] as FlowCollector<*>
                val continuation = args[1] as Continuation<*>
                val factory = FlowArrayFactory(flows)
                val result = FlowCombineHelper.combineFlows(3978, collector, flows, factory, CollectingBlock(transform, null), continuation)
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
        return null
    }

    companion object {
        // Xors two right rotations of the value with the value shifted right by three.
        @JvmStatic
        fun mix(n: Int): Int {
            val first = n.rotateRight(7)
            val second = n.rotateRight(RotationKey.value() xor 0x21C1372A)
            return first xor second xor (n ushr 3)
        }

        // Xors the first two bytes with three key-selected bytes and masks the result with a table key.
        @JvmStatic
        fun checksum(arr: ByteArray): Int {
            val seed = ArrayHelpers.keyFor(KeyTable.values()[154])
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
                4 -> { return (a[0] as ShortArray).toHashSet() }
                5 -> { return (a[0] as CharArray).isEmpty() }
                7 -> { return linkedMapOf(*(a[0] as Array<Pair<Any?, Any?>>)) }
            }
            return null
        }
    }
}
