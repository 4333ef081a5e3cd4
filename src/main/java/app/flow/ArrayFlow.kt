/*
 * Exposes a fixed array as a cold Flow that emits its elements in order, plus an id-selected
 * dispatcher that can run that collection on a raw continuation. Companion helpers decode a
 * four-slot int table from a byte source, mix bits by rotation, and run id-selected collection
 * utilities.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The array is stored by reference, so writes to elements between collections change what later
 * collectors see.
 */
class ArrayFlow(
    @JvmField val elements: Array<Any?>,
) : Flow<Any?> {
    companion object {
        @JvmStatic
        fun buildTable(): IntArray {
            val source = ByteSource.bytes()
            return IntArray(4).apply {
                this[0] = ByteDecoder.decode(source[10])
                this[1] = ByteDecoder.decode(source[ConstantProvider.value() xor (0x3ea3e822 xor 0x1f62df16)])
                val third = ByteDecoder.decode(source[ConstantsG.value() xor (0x66f1c323 xor 0x2a355580)])
                this[ConstantsE.value() xor -1200085802] = third
                this[3] = ByteDecoder.decode(source[16])
            }
        }

        // Xors together three right rotations of the seed.
        @JvmStatic
        fun mixBits(seed: Int): Int {
            val rotA = seed.rotateRight(ConstantsA.value() xor 0x3a114fe)
            val rotB = seed.rotateRight(RotationConstants.value() xor 0x370ffab4)
            // Despite its name, orA holds an xor, not an or.
            val orA = rotA xor rotB
            val rotC = seed.rotateRight(0x64b6b375 xor 0x64b6b363)
            return orA xor rotC
        }

        // Runs the collection helper selected by the id.
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun callStatic(id: Int, vararg args: Any?): Any? =
            when (id % (0x3a11b7a xor ConstantsA.value())) {
                // A negative id gives a non-positive remainder, so it, like any unmatched
                // remainder, returns null.
                4 -> {
                    val source = args[0] as IntArray
                    val destination = args[1] as MutableCollection<Int>
                    val predicate = args[2] as (Int) -> Boolean
                    for (element in source) {
                        if (predicate(element)) {
                            destination.add(element)
                        }
                    }
                    // Returns the same collection it was given.
                    destination
                }
                5 -> {
                    val source = args[0] as Map<Any?, Any?>
                    val destination = args[1] as MutableMap<Any?, Any?>
                    val predicate = args[2] as (Map.Entry<Any?, Any?>) -> Boolean
                    for (entry in source.entries) {
                        if (predicate(entry)) {
                            // put replaces any value the destination already holds for that key.
                            destination.put(entry.key, entry.value)
                        }
                    }
                    destination
                }
                6 -> {
                    val values = args[0] as LongArray
                    val comparator = args[1] as Comparator<Long>
                    // An empty array has no minimum, so this throws instead of returning null.
                    if (values.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var min = values[0]
                    for (index in 1..values.lastIndex) {
                        val candidate = values[index]
                        // Only a strictly smaller candidate replaces min, so ties keep the
                        // earliest: for [3, 1, 1] in natural order the result is the 1 at index 1.
                        if (comparator.compare(min, candidate) > 0) {
                            min = candidate
                        }
                    }
                    min
                }
                7 -> {
                    val chars = args[0] as CharArray
                    // Duplicate chars collapse; the capacity hint stops at 128, and larger sets
                    // grow as needed.
                    chars.toCollection(
                        HashSet<Char>(mapCapacity(chars.size.coerceAtMost(128))),
                    )
                }
                else -> null
            }
    }

    /**
     * Each collection restarts at index 0 and suspends on every emit.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (element in elements) {
            collector.emit(element)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(id: Int, vararg args: Any?): Any? =
        when (id % (0x3a11b7a xor ConstantsA.value())) {
            850 -> {
                val collector = args[0] as FlowCollector<Any?>
                val continuation = args[1] as Continuation<Unit>
                val block: suspend () -> Unit = { collect(collector) }
                // Runs collect on the given continuation without dispatch, returning
                // COROUTINE_SUSPENDED if it suspends.
                block.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }

    fun call(id: Int, vararg args: Any?): Any? = dispatch(id, *args)
}
