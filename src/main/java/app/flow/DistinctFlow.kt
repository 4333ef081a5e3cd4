/*
 * Wraps a source flow so that each collection routes values through a DistinctCollector, which
 * shares a one-element reference that starts at Sentinel.UNSET. Control passes from collect to the
 * selector-dispatched branch and then to source.collect with that wrapping collector. Passing this
 * flow to the collector gives it the keySelector and onDuplicate functions. Static helpers pad a
 * byte array into 32-bit words and build sets, maps and byte checks, choosing a routine by
 * selector from positional, cast arguments. An unmatched selector returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DistinctFlow<T>(
    @JvmField val source: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val onDuplicate: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        invokeSuspendInternal(167758, collector)
    }

    suspend fun dispatch(selector: Int, vararg args: Any?): Any? {
        return invokeSuspendInternal(selector, *args)
    }

    // The selector is reduced modulo a runtime key to pick the branch.
    private suspend fun invokeSuspendInternal(selector: Int, vararg args: Any?): Any? {
        when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
            850 -> {
                val collector = args[0] as FlowCollector<T>
                val previous = Ref.ObjectRef<Any?>()
                previous.element = Sentinel.UNSET
                // A new previous reference is made on each collect call, so separate collections
                // never share it.
                source.collect(DistinctCollector(this, previous, collector))
                return Unit
            }
        }
        return null
    }

    companion object {
        // Packs the bytes into big-endian 32-bit words, appends the padding byte
        // and ends the last block with a 64-bit length field.
        @JvmStatic
        fun padMessage(bytes: ByteArray): IntArray {
            val blockSize = KeySourceC.nextKey() xor 0x21c13778
            // The +1 counts the padding byte appended after the data.
            val tail = bytes.size % blockSize + 1
            val blocks = bytes.size / blockSize
            // When the leftover bytes, the padding byte and the 8-byte length do not fit in the
            // final block, a different count of extra blocks is used.
            val extraBlocks = if (tail + 8 > blockSize) ConstantsG.mask() xor 0x4cc496af else 1
            // Each block holds 16 words, and IntBuffer.allocate zero-fills them, which supplies
            // the gap before the length field.
            val words = IntBuffer.allocate((blocks + extraBlocks) * 16)
            val input = ByteBuffer.wrap(bytes)
            // Copies only whole 4-byte groups; with 5 input bytes, one word is written here and
            // one byte stays in input.
            for (i in 0 until bytes.size / 4) words.put(input.getInt())
            val last = ByteBuffer.allocate(4)
            // The 0 to 3 leftover bytes plus the padding byte always fit in four bytes; after
            // rewind, getInt reads them big-endian with unfilled bytes zero.
            last.put(input).put((KeySourceC.nextKey() xor 0xde3ec8b8.toInt()).toByte())
            last.rewind()
            words.put(last.getInt())
            // Jumps to the last two words so the 64-bit length ends the array, high word first.
            words.position(words.capacity() - 2)
            val length = bytes.size.toLong() * (KeySourceC.nextLongKey().toLong() xor 0x64b5864b21c13730L)
            words.put((length ushr 32).toInt())
            words.put(length.toInt())
            return words.array()
        }

        // The selector is reduced modulo a runtime key to pick the branch.
        @JvmStatic
        fun dispatchConversion(selector: Int, vararg args: Any?): Any? {
            when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
                3 -> {
                    val array = args[0] as Array<*>
                    // Sizes the set with mapCapacity of the array length before ArrayCollectors
                    // fills it.
                    return ArrayCollectors.dispatchInto(278187, array, HashSet<Any?>(mapCapacity(array.size))) as HashSet<*>
                }

                4 -> {
                    val pairs = args[0] as Array<Pair<*, *>>
                    val map = HashMap<Any?, Any?>(mapCapacity(pairs.size))
                    MapBuilders.dispatchPut(11929, map, pairs)
                    return map
                }

                5 -> {
                    val bytes = args[0] as ByteArray
                    val predicate = args[1] as (Byte) -> Boolean
                    // Stops at the first matching byte; an empty array returns true.
                    for (element in bytes) if (predicate(element)) return false
                    return true
                }

                6 -> {
                    val bytes = args[0] as ByteArray
                    if (bytes.size == 0) {
                        throw NoSuchElementException(
                            StringDecoder.decode("", (SeedSource.current() xor 0x72fb).toShort())
                        )
                    }
                    // Returns the first byte; an empty array throws instead.
                    return bytes[0]
                }
            }
            return null
        }
    }
}
