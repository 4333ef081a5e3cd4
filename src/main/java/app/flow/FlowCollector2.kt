/*
 * Wraps a downstream collector so that each emitted value passes through a suspend transform
 * first. Its companion also holds standalone helpers: in-place byte XOR, in-place array reversal,
 * a sequence fallback for when a sequence is empty, finding the character with the smallest key,
 * and the first element of an unsigned progression.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FlowCollector2(
    val downstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {

    /**
     * The transform is awaited before the downstream emit, so values reach downstream one at a
     * time and in upstream order.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }

    companion object {

        fun xorBytes(
            dest: ByteArray,
            destOffset: Int,
            src: ByteArray,
            srcOffset: Int,
            length: Int
        ) {
            var i = 0

            while (i < length) {
                // Bytes change in place, and an out-of-range index throws partway through, leaving
                // the earlier bytes already XORed.
                dest[destOffset + i] = (dest[destOffset + i].toInt() xor src[srcOffset + i].toInt()).toByte()
                i++
            }
        }

        // Yields the elements of the block, or those of the fallback if the block has none.
        fun wrapInSequence(block: Sequence<Any?>, fallback: () -> Sequence<Any?>): Sequence<Any?> =
            sequence {
                val iterator = block.iterator()
                // Reusing one iterator means the element checked by hasNext is not lost, and
                // fallback is called only when the block is empty.
                if (iterator.hasNext()) yieldAll(iterator) else yieldAll(fallback())
            }

        fun reverseHalf(array: DoubleArray) {
            // Swapping up to half reverses the whole array: size 5 gives half 2, so index 0 swaps
            // with 4 and 1 with 3, while index 2 stays put.
            val half = array.size / 2
            var i = 0
            var j = lastIndexOfArray(array)

            while (i < half) {
                val temp = array[i]
                array[i] = array[j]
                array[j] = temp
                i++
                j--
            }
        }

        fun lastIndexOfArray(array: DoubleArray): Int = array.size - 1

        fun minByChar(
            chars: CharSequence,
            selector: (Char) -> Comparable<Any>
        ): Char {
            if (chars.isEmpty()) throw NoSuchElementException()

            var minElem = chars[0]
            // The selector is only invoked when there is more than one character.
            if (chars.lastIndex != 0) {
                var minSelector = selector(minElem)
                var i = 1
                val len = chars.length
                while (i < len) {
                    val e = chars[i]
                    val s = selector(e)
                    // The strict comparison keeps the earliest character among those with equal
                    // keys.
                    if (minSelector.compareTo(s) > 0) {
                        minElem = e
                        minSelector = s
                    }

                    i++
                }
            }
            return minElem
        }

        fun firstOf(progression: ULongProgression): ULong {
            if (progression.isEmpty()) throw NoSuchElementException("" + progression + "")
            return progression.first
        }
    }
}
