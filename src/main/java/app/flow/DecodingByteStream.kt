/*
 * Extends a byte output stream with two integer-keyed dispatchers that choose an operation by the
 * remainder of a seed divided by a mask derived from SeedState. The instance dispatcher exposes
 * the stream's backing buffer. The static one runs standalone helpers on arguments passed as an
 * untyped vararg list: byte range checking, min and max searches, and sorting. Each case casts its
 * arguments to the types it expects, so callers must pass them in that order. Any remainder
 * without a case yields null.
 */
package app.flow

import java.io.ByteArrayOutputStream

class DecodingByteStream(
    initialSize: Int
) : ByteArrayOutputStream(initialSize) {

    /**
     * The remainder picks the branch, and unknown remainders return null; no branch here reads
     * args.
     */
    private fun handleOperation(
        seed: Int,
        vararg args: Any?,
    ): Any? {
        when (seed % (0x3a11b7a xor SeedState.seed())) {

            // ---------------------------------------------------------------
            // Internal buffer
            // ---------------------------------------------------------------
            1 -> {
                // Hands out the inherited backing array itself, so writes through it change the
                // stream. Its length is the capacity, which can exceed the count of bytes actually
                // written.
                return this.buf
            }

            else -> return null
        }
    }

    /**
     * Forwards the seed and spreads the vararg so handleOperation sees the same argument list.
     */
    fun dispatch(seed: Int, vararg args: Any?): Any? = handleOperation(seed, *args)

    companion object {
        // Static, so Java callers can reach run without going through the companion instance.
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun run(seed: Int, vararg args: Any?): Any? {
            return when (seed % (0x3a11b7a xor SeedState.seed())) {

                // ---------------------------------------------------------------
                // Byte validation
                // ---------------------------------------------------------------
                3 -> {
                    val n = args[0] as Int
                    // Returns the byte only when the value fits the signed range: 127 becomes a
                    // byte, while 128 gives null.
                    if (n in Byte.MIN_VALUE.toInt()..Byte.MAX_VALUE.toInt()) n.toByte() else null
                }

                // ---------------------------------------------------------------
                // Min by selector over a sequence
                // ---------------------------------------------------------------
                4 -> {
                    val items = args[0] as Sequence<Any?>
                    val selector = args[1] as (Any?) -> Comparable<Any?>

                    val it = items.iterator()
                    if (!it.hasNext()) return null
                    var minVal = it.next()
                    // A single element is returned without ever calling the selector.
                    if (!it.hasNext()) return minVal

                    var minKey = selector(minVal)
                    while (it.hasNext()) {
                        val v = it.next()
                        val k = selector(v)
                        // The strict comparison keeps the earliest element among equal keys.
                        if (minKey > k) {
                            minKey = k
                            minVal = v
                        }
                    }
                    minVal
                }

                // ---------------------------------------------------------------
                // Bytes to list
                // ---------------------------------------------------------------
                5 -> {
                    val bytes = args[0] as ByteArray

                    bytes.asIterable().toList()
                }

                // ---------------------------------------------------------------
                // Max by comparator
                // ---------------------------------------------------------------
                6 -> {
                    val items = args[0] as Iterable<Any?>
                    val cmp = args[1] as Comparator<Any?>

                    val it = items.iterator()
                    if (!it.hasNext()) return null
                    var maxVal = it.next()
                    while (it.hasNext()) {
                        val v = it.next()
                        // Only a strictly greater element replaces the current maximum, so ties
                        // keep the first one seen.
                        if (cmp.compare(maxVal, v) < 0) maxVal = v
                    }
                    maxVal
                }

                // ---------------------------------------------------------------
                // Max by selector over a double array
                // ---------------------------------------------------------------
                7 -> {
                    val ints = args[0] as DoubleArray
                    val selector = args[1] as (Any?) -> Comparable<Any?>

                    // An empty array returns null before the selector or the index lookup is
                    // called.
                    if (ints.isEmpty()) return null

                    var bestIndex = 0

                    // Last index of the array
                    val N = ArrayBoundsDispatcher.dispatch(59614, ints) as Int   // <- number of loop iterations
                    if (N == 0) return ints[0]                   // guard: nothing to iterate

                    var bestKey = selector(ints[bestIndex])

                    var i = 1
                    // Indices 1 through N inclusive are compared against index 0, so N serves as
                    // the highest index visited.
                    while (i <= N) {
                        val k = selector(ints[i])
                        if (bestKey < k) {
                            bestKey = k
                            bestIndex = i
                        }
                        i++
                    }

                    ints[bestIndex]
                }

                // ---------------------------------------------------------------
                // Unsigned sort
                // ---------------------------------------------------------------
                8 -> {
                    val bytes = args[0] as ByteArray

                    // Sorts the caller's array in place through an unsigned view, so [-1, 1]
                    // becomes [1, -1] because -1 reads as 255.
                    if (bytes.size > 1) bytes.asUByteArray().sort()
                    null
                }

                // ---------------------------------------------------------------
                // Sorted copy as list
                // ---------------------------------------------------------------
                9 -> {
                    val values = args[0] as DoubleArray

                    // Sorting a copy leaves the caller's array untouched, and the reversal then
                    // gives descending order, so [3.0, 1.0, 2.0] returns [3.0, 2.0, 1.0].
                    val copy = values.copyOf()

                    copy.sort()
                    return copy.reversed()
                }

                else -> null

            }
        }
    }
}
