/*
 * Lets a suspended coroutine wait for the next display frame: `doFrame` forwards the frame time to
 * `invoke`, which resumes the held continuation with it when the seed-reduced key selects that
 * branch. The companion's `invokeCase` uses the same kind of key to choose among array and
 * collection helpers, and returns null for any key that matches none of them. `storeLength` writes
 * the shared `ArrayOps.counter` field.
 */
package app.flow

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FrameAwaiter(val continuation: CancellableContinuation<Long>) : Choreographer.FrameCallback {
    /**
     * The frame time goes through `invoke` rather than straight to the continuation, so the
     * continuation resumes only if key 56659 reduces to the 1023 branch for the current seed.
     */
    override fun doFrame(l: Long) {
        invoke(56659, l)
    }

    // The key is reduced by the runtime seed before it selects a branch.
    fun invoke(i: Int, vararg args: Any?): Any? {
        val seed = SeedState.getSeed()
        // The divisor depends on the runtime seed, so one `i` can reach different branches under
        // different seeds; a key that matches no branch falls through to the null return.
        val key = i % (0x3A11B7A xor seed)
        when (key) {
            1023 -> {
                val l = args[0] as Long
                // This hands the frame time in `l` to the waiting coroutine as the result of its
                // suspension.
                continuation.resume(l)
            }
        }
        return null
    }

    companion object {

        /**
         * The counter changes only for a non-empty string, so "ab" sets it to 2, while null or ""
         * leaves its earlier value in place.
         */
        fun storeLength(s: String?) {
            if (!s.isNullOrEmpty()) {
                ArrayOps.counter = s.length
            }
        }

        // The key is reduced by the runtime seed before it selects a branch.
        fun invokeCase(i: Int, vararg args: Any?): Any? {
            val seed = SeedState.getSeed()
            val key = i % (0x3A11B7A xor seed)
            when (key) {
                // First n elements of a boolean array.
                2 -> {
                    val a = args[0] as BooleanArray
                    val b = args[1] as Int
                    if (b < 0) {
                        val prefixSeed = SeedCounter.getSeed()
                        val prefix = StringDecoder.decode("", (prefixSeed xor 0x5A8F).toShort())
                        val suffixKey = (SeedRegister.getSeed() xor 0x22AC).toShort()
                        val codes = IntArray("".length)
                        val iterator = CharReader("")
                        var index = 0
                        while (iterator.hasNext()) {
                            val codePoint = iterator.next()
                            val codec = CharCodec.forCode(codePoint)
                            val encoded = codec.encodedLength(codePoint)
                            codes[index] = codec.fromCode((index xor suffixKey.toInt()) + encoded)
                            index++
                        }
                        // A negative count is rejected; the message joins a decoded prefix, the
                        // count itself and a suffix built from the reader's code points.
                        throw IllegalArgumentException(prefix + b + String(codes, 0, index))
                    }
                    if (b == 0) {
                        return emptyList<Boolean>()
                    }
                    // A count of at least the array length returns every element, so there is no
                    // need to copy element by element.
                    if (b >= a.size) return a.toList()
                    if (b == 1) return listOf(a[0])

                    // The loop stops once the list holds `b` elements; for [true, false, true]
                    // with `b` = 2 it adds index 0 and index 1, then breaks.
                    val result = ArrayList<Boolean>(b)
                    for (index in 0 until a.size) {
                        result.add(a[index])
                        if (result.size == b) break
                    }
                    return result
                }
                // Pairs of unsigned shorts and array elements, up to the shorter length.
                3 -> {
                    val a = args[0] as ShortArray
                    val b = args[1] as Array<*>
                    val size = minOf(a.size, b.size)
                    val result = ArrayList<Pair<UShort, Any?>>(size)
                    for (index in 0 until size) {
                        // Converting to `UShort` maps negative shorts to their unsigned value, so
                        // -1 becomes 65535.
                        result.add(a[index].toUShort() to b[index])
                    }
                    return result
                }
                // Sorted by the selector's value.
                4 -> {
                    val a = args[0] as Iterable<*>
                    // `sortedWith` returns a new list and leaves the input iterable unchanged.
                    val b = args[1] as (Any?) -> Comparable<*>?
                    return a.sortedWith(KeySelectorComparator(b))
                }
                6 -> {
                    val a = args[0] as Sequence<*>
                    val b = args[1] as Sequence<*>
                    // The pairing is lazy and ends when the shorter sequence runs out.
                    return a.zip(b)
                }
                // Byte with the smallest selector value.
                7 -> {
                    val a = args[0] as ByteArray
                    @Suppress("UNCHECKED_CAST")
                    val b = args[1] as (Byte) -> Comparable<Any?>
                    // An empty array has no minimum, so it throws instead of returning a value.
                    if (a.isEmpty()) throw NoSuchElementException()
                    var minElement = a[0]
                    val lastIndex = a.lastIndex
                    if (lastIndex != 0) {
                        // A single-element array returns that element without calling the
                        // selector.
                        var minValue = b(minElement)
                        for (index in 1..lastIndex) {
                            val element = a[index]
                            val value = b(element)
                            // A strict comparison keeps the first of equal minima; for [3, 1, 1]
                            // with the identity selector the byte at index 1 is returned.
                            if (minValue > value) {
                                minElement = element
                                minValue = value
                            }
                        }
                    }
                    return minElement
                }
                // Elements matching the predicate.
                8 -> {
                    val a = args[0] as BooleanArray
                    val b = args[1] as (Boolean) -> Boolean
                    val result = ArrayList<Boolean>()
                    // Matching elements stay in their original order.
                    for (element in a) {
                        if (b(element)) {
                            result.add(element)
                        }
                    }
                    return result
                }
            }
            return null
        }
    }
}
