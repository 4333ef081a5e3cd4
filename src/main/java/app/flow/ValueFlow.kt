/*
 * Wraps one value as a Flow and exposes a static dispatcher of unrelated map, array and search
 * helpers. Both dispatchers choose a branch from the remainder of the selector divided by a
 * constant XORed with SeedState.getSeed(); any remainder without a branch returns null. collect
 * forwards to dispatchCore with a fixed selector, so the value is emitted only if that selector
 * lands on the emitting branch.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow(val source: Any?) : Flow<Any?> {
    private suspend fun dispatchCore(i: Int, vararg args: Any?): Any? {
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            850 -> {
                // The first argument must be a FlowCollector, or the cast throws
                // ClassCastException.
                val collector = args[0] as FlowCollector<Any?>
                collector.emit(source)
                return Unit
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun dispatchStatic(i: Int, vararg args: Any?): Any? {
            when (i % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    val map = args[0] as Map<Any?, Any?>
                    val iterable = args[1] as Iterable<Any?>
                    val mutableMap = map.toMutableMap()
                    // Removing through the key view drops every entry whose key appears in the
                    // iterable; keys absent from the map are ignored.
                    mutableMap.keys.removeAll(iterable)
                    return mutableMap.optimizeReadOnlyMap()
                }
                3 -> {
                    val values = args[0] as FloatArray
                    // Sizes 0 and 1 get an empty or single-element list; larger arrays are copied
                    // into a mutable list.
                    return when (values.size) {
                        0 -> emptyList<Float>()
                        1 -> listOf(values[0])
                        else -> values.toMutableList()
                    }
                }
                4 -> {
                    val values = args[0] as LongArray
                    val key = args[1] as Long
                    val fromIndex = args[2] as Int
                    val toIndex = args[3] as Int
                    // The range must be sorted; a miss returns -(insertion point) - 1, for example
                    // -3 when the key belongs at index 2.
                    return values.binarySearch(key, fromIndex, toIndex)
                }
                5 -> {
                    val values = args[0] as FloatArray
                    val predicate = args[1] as Function1<Float, Boolean>
                    // The first value that satisfies the predicate is returned; when none does,
                    // the loop falls through to the exception.
                    for (value in values) {
                        if (predicate(value)) {
                            return value
                        }
                    }
                    // decode the exception message
                    val key = ConstantProvider485.value()
                    val mask = ((key or 0x71ec) and (key.inv() or 29164.inv())).toShort()
                    val encoded = ""
                    val codes = IntArray(encoded.length)
                    val reader = CharReader(encoded)
                    var length = 0
                    while (reader.hasNext()) {
                        val code = reader.next()
                        val charClass = CharCodec.forCode(code)
                        var remaining = charClass.encodedLength(code)
                        var sum = mask.toInt()
                        // These XOR-and-carry loops add by hand: 5 plus 3 gives 6 with carry 2,
                        // then 4 with carry 4, then 0 with carry 8, then 8 with carry 0, so sum
                        // ends as mask + position + the code's encoded length.
                        var carry = length
                        while (carry != 0) {
                            val next = sum xor carry
                            carry = (sum and carry) shl 1
                            sum = next
                        }

                        while (remaining != 0) {
                            val next = sum xor remaining
                            remaining = (sum and remaining) shl 1
                            sum = next
                        }

                        codes[length] = charClass.mapChar(sum)
                        // Same carry loop adding 1, which advances length to the next output
                        // position.
                        var step = 1
                        while (step != 0) {
                            val next = length xor step
                            step = (length and step) shl 1
                            length = next
                        }

                    }
                    val message = String(codes, 0, length)
                    throw NoSuchElementException(message)
                }
                6 -> {
                    val values = args[0] as IntArray
                    return values.isEmpty()
                }
            }
            return null
        }
    }

    suspend fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchCore(i, *args)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // 56486 is passed unchanged, so emitting source depends on its remainder reaching the 850
        // branch.
        dispatchCore(56486, collector)
    }
}
