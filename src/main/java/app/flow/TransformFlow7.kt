/*
 * Wraps a source flow so that each element after the first is combined with the element before it
 * through a suspend transform, and the result is emitted downstream. collect sends a fixed key to
 * collectImpl, and execute forwards any key and arguments to it; a key that matches no branch
 * returns null. The companion holds a key-selected set of collection helpers and a function that
 * fills an IntArray from decoded key-table bytes.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TransformFlow7<T>(
    private val source: Flow<T>,
    private val transform: suspend (T, T) -> T
) : Flow<T> {
    /**
     * Branch 850 expects os[0] to be the downstream collector; a source of 1, 2, 3 with an adding
     * transform emits 3 then 5, while an empty or single-element source emits nothing.
     */
    private suspend fun collectImpl(i: Int, vararg os: Any?): Any?  {
        when (i % (0x3a11b7a xor HashUtilA.value())) {
            850 -> {
                val collector = os[0] as FlowCollector<T>
                val ref = Ref.ObjectRef<Any?>()
                // The EMPTY marker is compared by identity, so "no element yet" stays distinct
                // from a real null element of a nullable T.
                ref.element = PendingMarker.EMPTY
                val accumulator = ref
                source.collect { value ->
                    val prev = accumulator.element
                    if (prev !== PendingMarker.EMPTY) {
                        collector.emit(transform(@Suppress("UNCHECKED_CAST") (prev as T), value))
                    }
                    // The raw element, not the transformed result, becomes the left operand of the
                    // next pair.
                    accumulator.element = value
                }
                return kotlin.Unit
            }
        }
        return null
    }

    override suspend fun collect(collector: FlowCollector<T>): Unit {
        collectImpl(131992, collector)
    }
    suspend fun execute(i: Int, vararg os: Any?): Any?  {
        return collectImpl(i, *os)
    }

    companion object {
        // Selects one of several independent collection helpers by the key in `i`.
        @JvmStatic
        fun dispatch(i: Int, vararg os: Any?): Any? {
            return when (i % (0x3a11b7a xor HashUtilA.value())) {
                2 -> {
                    val start = os[0] as Comparable<Any>
                    val endInclusive = os[1] as Comparable<Any>
                    start..endInclusive
                }
                3 -> {
                    val array = os[0] as FloatArray
                    val destination = os[1] as MutableCollection<Float>
                    val predicate = os[2] as (Float) -> Boolean
                    for (element in array) {
                        if (predicate(element)) {
                            destination.add(element)
                        }
                    }
                    destination
                }
                4 -> {
                    val array = os[0] as ByteArray
                    array.toHashSet()
                }
                6 -> {
                    val map = os[0] as Map<Any?, Any?>
                    val destination = os[1] as MutableMap<Any?, Any?>
                    val predicate = os[2] as (Map.Entry<Any?, Any?>) -> Boolean
                    for (entry in map.entries) {
                        // Only entries the predicate rejects are copied, and a key already present
                        // in destination is overwritten.
                        if (!predicate(entry)) {
                            destination.put(entry.key, entry.value)
                        }
                    }
                    destination
                }
                7 -> {
                    val array = os[0] as IntArray
                    val comparator = os[1] as Comparator<Int>
                    if (array.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var min = array[0]
                    for (index in 1..array.lastIndex) {
                        val element = array[index]
                        // The strict > 0 keeps the earliest of equal minima, so [3, 1, 1] under
                        // natural order yields the 1 at index 1.
                        if (comparator.compare(min, element) > 0) {
                            min = element
                        }
                    }
                    min
                }
                else -> null
            }
        }

        // Decodes the bytes at offset, offset + 4, offset + 8 and offset + 12 of the key table.
        @JvmStatic
        fun unpackWords(offset: Int): IntArray {
            val bytes = KeyTable.bytes()
            val result = IntArray(HashUtilA.value() xor 0x3a114f8)
            result[0] = ByteDecoder.decode(bytes[offset])
            result[1] = ByteDecoder.decode(bytes[4 + offset])
            val third = ByteDecoder.decode(bytes[offset + 8])
            // The array size and the slots for the third and fourth values come from runtime key
            // values XORed with constants; if the two slots coincide the later write wins, and a
            // slot outside the array throws.
            result[SecondaryKey.value() xor (0x50ea1f1f xor 0x84a41709.toInt())] = third
            val fourth = ByteDecoder.decode(bytes[offset + 12])
            val key = TertiaryKey.value()
            // The expression equals key xor 0x370ffaba.
            result[(key or 0x370ffaba) and (key.inv() or 0x370ffaba.inv())] = fourth
            return result
        }
    }
}
