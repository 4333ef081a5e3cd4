/*
 * Wraps a suspend function as a cold flow and routes integer-coded calls to either collection or a
 * set of standalone collection helpers. Instance calls enter through νǗ and reach the collection
 * case, while dispatchStatic handles lists, ranges, arrays and sequences. Both dispatchers reduce
 * the code modulo a run-time key and return null for codes they do not match.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FunctionFlow(@JvmField val transform: suspend () -> Any?) : Flow<Any?>, DispatchBase {
    /**
     * Each collection runs transform again and emits exactly one value, so a flow collected twice
     * calls the function twice.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(transform())
    }

    /**
     * Passes the code and arguments to dispatchInstance unchanged.
     */
    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatchInstance(i, *os)
    }

    // Instance entry point; the operation is picked by the remainder of i.
    @Suppress("UNCHECKED_CAST")
    private fun dispatchInstance(i: Int, vararg args: Any?): Any? =
        when (i % (0x3a11b7a xor ConstantsA.getSeed())) {
            850 -> {
                // Case 850 expects the collector first and the continuation second.
                // startCoroutineUninterceptedOrReturn returns either the result or the suspension
                // marker, which the caller must handle.
                val collector = args[0] as FlowCollector<Any?>
                val continuation = args[1] as Continuation<Unit>
                (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }

    companion object {
        @JvmField
        var mode = 3

        // Static entry point for the collection helpers; the operation is picked by the remainder of i.
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun dispatchStatic(i: Int, vararg args: Any?): Any? =
            when (i % (0x3a11b7a xor ConstantsA.getSeed())) {
                // Expects a list and a predicate.
                2 -> {
                    val self = args[0] as List<Any?>
                    val predicate = args[1] as (Any?) -> Boolean
                    // Drops trailing elements while the predicate holds.
                    var result: List<Any?> = emptyList()
                    if (!self.isEmpty()) {
                        val iterator = self.listIterator(self.size)
                        while (iterator.hasPrevious()) {
                            if (!predicate(iterator.previous())) {
                                // After previous(), nextIndex() is the index of the element just
                                // read. For [1,2,3,4] with x > 2, the scan reads 4 and 3, then
                                // stops at 2 (index 1), so take(2) gives [1,2]. If every element
                                // matches, the result stays empty.
                                result = self.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                    }
                    result
                }
                // Clamps a Long to [min, max], so self 15 with range 0..10 gives 10.
                3 -> {
                    val self = args[0] as Long
                    val min = args[1] as Long
                    val max = args[2] as Long
                    if (min > max) {
                        val prefix = MessageDecoder.decode("", (MessageSeed.getSeed() xor 0x1b7).toShort())
                        val rangeSeed = RangeSeed.getSeed()
                        val base = (((-8677).inv() and rangeSeed) or (rangeSeed.inv() and 0x21e4.inv())).toShort()
                        val stepSeed = RangeSeed.getSeed()
                        val step = (((-23367).inv() and stepSeed) or (stepSeed.inv() and 0x5b46.inv())).toShort()
                        // Decodes the middle part of the message code point by code point.
                        val codePoints = IntArray("".length)
                        val cursor = CharReader("")
                        var count = 0
                        while (cursor.hasNext()) {
                            val codePoint = cursor.next()
                            val codec = CharCodec.of(codePoint)
                            val value = codec.toValue(codePoint)
                            val table = KeyTable.table
                            val key = table[count % table.size].toInt()
                            val offset = count * step + base
                            codePoints[count] = codec.fromValue(value - ((key or offset) and (key.inv() or offset.inv())))
                            count++
                        }
                        // The message places max before the decoded middle part and min after it.
                        throw IllegalArgumentException(prefix + max + String(codePoints, 0, count) + min + '.')
                    }
                    if (self < min) min else if (self > max) max else self
                }
                4 -> {
                    val self = args[0] as ShortArray
                    val comparator = args[1] as Comparator<in UShort>
                    // An empty array yields null rather than throwing.
                    if (self.isEmpty()) {
                        null
                    } else {
                        var acc = self[0].toUShort()
                        for (idx in 1..self.lastIndex) {
                            val elem = self[idx].toUShort()
                            // Only a strictly greater element replaces acc, so among equal maxima
                            // the first one is kept.
                            if (comparator.compare(acc, elem) < 0) acc = elem
                        }
                        acc
                    }
                }
                // Averages a sequence after truncating each number to Int, so 1.9 and 2.9 count as
                // 1 and 2 and give 1.5.
                5 -> {
                    val self = args[0] as Sequence<Number>
                    var sum = 0.0
                    var count = 0
                    for (element in self) {
                        sum += element.toInt().toDouble()
                        count++
                        if (count < 0) {
                            throwCountOverflow()
                        }
                    }
                    // An empty sequence gives NaN instead of dividing by zero.
                    if (count == 0) Double.NaN else sum / count
                }
                6 -> {
                    val self = args[0] as DoubleArray
                    val kt = args[1] as (Double) -> Any?
                    val vt = args[2] as (Double) -> Any?
                    val capacity = mapCapacity(self.size).coerceAtLeast(16)
                    // The map starts with a capacity of at least 16 and keeps insertion order.
                    val map = LinkedHashMap<Any?, Any?>(capacity)
                    for (element in self) {
                        // A repeated key overwrites its value but keeps the position where the key
                        // was first inserted.
                        map.put(kt(element), vt(element))
                    }
                    map
                }
                7 -> {
                    val self = args[0] as LongArray
                    val indices = args[1] as IntRange
                    // Adding one to endInclusive is needed because copyOfRange excludes its end,
                    // so 1..3 copies indices 1, 2 and 3. Indices outside the array make
                    // copyOfRange throw.
                    if (indices.isEmpty()) LongArray(0) else self.copyOfRange(indices.start, indices.endInclusive + 1)
                }
                8 -> {
                    val self = args[0] as BooleanArray
                    // An empty array throws NoSuchElementException before any index is picked.
                    if (self.isEmpty()) {
                        val seed = ConstantsB.getSeed()
                        throw NoSuchElementException(
                            ArrayChecker.decodeString("", ((seed or 0x2821) and (seed.inv() or 10273.inv())).toShort())
                        )
                    }
                    // The index comes from IndexPicker.dispatch called with the array.
                    self[IndexPicker.dispatch(51668, self) as Int]
                }
                else -> null
            }
    }
}
