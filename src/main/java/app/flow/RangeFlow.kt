/*
 * Emits each integer of its range in order on every collect, and offers a dispatcher whose cases
 * are chosen by index modulo a seed-derived value: a positive root-length check on a file path,
 * grouping bytes into per-key lists, and a running fold that keeps every intermediate result.
 */
package app.flow

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RangeFlow(val range: IntRange) : Flow<Int> {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun dispatchUtil(index: Int, vararg args: Any?): Any? = when (index % (0x03A11B7A xor app.flow.SeedState.getSeed())) {
            2 -> {
                val f = args[0] as File
                app.flow.ResetFlagCollector.rootLength(f.path) > 0
            }
            4 -> {
                val data = args[0] as ByteArray
                val result = args[1] as MutableMap<Any?, MutableList<Any?>>
                val keyFunc = args[2] as (Byte) -> Any?
                val valFunc = args[3] as (Byte) -> Any?
                for (i in data) {
                    val k = keyFunc(i)
                    // getOrPut creates each key's list on first sight, so values for equal keys
                    // append in byte order.
                    result.getOrPut(k) { mutableListOf() }.add(valFunc(i))
                }
                result
            }
            5 -> {
                val ss = args[0] as Array<Any?>; val f = args[1] as Function3<Int, Any?, Any?, Any?>
                if (ss.isEmpty()) emptyList<Any>()
                else {
                    var acc = ss[0]
                    // Example: [a, b, c] gives [a, f(1, a, b), f(2, thatResult, c)], since acc
                    // carries each result forward.
                    ss.indices.drop(1).map { i -> acc = f(i, acc, ss[i]); acc }.let { listOf(ss[0]) + it }
                }
            }
            else -> null
        }
    }


    override suspend fun collect(collector: FlowCollector<Int>) {
        for (item in range) {
            collector.emit(item)
        }
    }
}
