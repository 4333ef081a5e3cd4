/*
 * Forwards each emitted value to a wrapped FlowCollector only after confirming the collecting
 * coroutine is still active, and offers the same step through an integer-keyed dispatch that
 * resumes a caller-supplied continuation. Both emit and dispatch go through the inline emitCore,
 * so the cancellation check and the forwarding stay identical on either path. The companion's
 * collectionHelper uses the same keyed selection for small collection helpers: taking the trailing
 * bytes of an array, pairing long arrays as unsigned values, sorting in reverse, filtering bytes
 * by index, and zipping sequences. Keys that match no case yield null.
 */
package app.flow

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class EnsureActiveCollector<T>(
    @JvmField
    val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Delegates to emitCore so the cancellation check and the forwarding are shared with dispatch.
     */
    override suspend fun emit(value: T) = emitCore(value)

/**
 * The order matters: the activity check runs before the downstream emit, so a cancelled collector
 * never receives the value and the cancellation exception reaches the caller instead.
 */
private suspend inline fun emitCore(value: T) {
        coroutineContext.ensureActive() // Throws if the collecting coroutine was cancelled
        val safeSink = collector
        safeSink.emit(value)
    }
/**
 * Expects args[0] to be the value and args[1] the continuation, and returns whatever
 * startCoroutineUninterceptedOrReturn yields: either the finished result or the suspension marker.
 */
fun dispatch(
        key: Int,
        vararg args: Any?
    ): Any? {
        // The key is reduced modulo a divisor computed at runtime from DispatchKey, and only a
        // remainder of 1056 is handled.
        when (key % (0x3a11b7a xor DispatchKey.value())) {
            1056 -> {
                @Suppress("UNCHECKED_CAST")
                val value = args[0] as T
                @Suppress("UNCHECKED_CAST")
                val continuation = args[1] as Continuation<Unit>

                return run {
                    val block: suspend () -> Unit = { emitCore(value) }
                    // Runs emitCore directly on the caller's continuation without interception; if
                    // emitCore suspends, the continuation is resumed later with the outcome.
                    block.startCoroutineUninterceptedOrReturn(continuation)
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Only a non-null value whose hash equals HashConstants.expected updates hashCodeStore,
         * and then to the hash of HashSource.text; any other input leaves it unchanged.
         */
        @JvmStatic
        fun storeHash(value: String?) {
            if (value != null && value.hashCode() == HashConstants.expected) {
                val source = HashSource.text
                val seed = SeedKey.value() xor 0x21c1600e
                // The concatenated string is discarded; only the hash of the source is stored.
                source.plus(TextDecoder.decode("", (seed xor ShiftKey.value()).toShort()))
                NumberConversionUtils.hashCodeStore = source.hashCode()
            }
        }
        /**
         * Uses the same modulo selection as dispatch; each case casts args positionally and
         * returns a newly built result.
         */
        @JvmStatic
        fun collectionHelper(caseId: Int, vararg args: Any?): Any? {
            when (caseId % (0x3a11b7a xor DispatchKey.value())) {
                    2 -> {
                        // Case 2 returns the last effectiveSize bytes of paddedArray, in their
                        // original order.
                        val paddedArray = args[0] as ByteArray
                        val effectiveSize = args[1] as Int

                        return run {
                            // A negative size throws IllegalArgumentException with the size
                            // included in its message.
                            if (effectiveSize < 0) {
                                val prefixKey = (LiteralKey.value() xor -20029).toShort()
                                val prefixCodes = IntArray("".length)
                                val prefixReader = CharReader("")
                                var prefixLength = 0
                                while (prefixReader.hasMore()) {
                                    val code = prefixReader.nextCode()
                                    val codec = CharCodec.forCode(code)
                                    prefixCodes[prefixLength] = codec.encode(prefixKey + prefixKey + prefixLength + codec.decode(code))
                                    prefixLength++
                                }
                                val suffixKey = (ShiftKey.value() xor 0x584b).toShort()
                                val suffixCodes = IntArray("".length)
                                val suffixReader = CharReader("")
                                var suffixLength = 0
                                while (suffixReader.hasMore()) {
                                    val code = suffixReader.nextCode()
                                    val codec = CharCodec.forCode(code)
                                    suffixCodes[suffixLength] = codec.encode(codec.decode(code) - (suffixKey.toInt() xor suffixLength))
                                    suffixLength++
                                }
                                throw IllegalArgumentException(StringBuilder().append(String(prefixCodes, 0, prefixLength)).append(effectiveSize).append(String(suffixCodes, 0, suffixLength)).toString())
                            } else if (effectiveSize == 0) {
                                emptyList<Byte>()
                            } else {
                                val originalSize = paddedArray.size
                                // A size at or above the array length returns the whole array as a
                                // list.
                                if (effectiveSize >= originalSize) {
                                    paddedArray.toList()
                                } else if (effectiveSize == 1) {
                                    listOf(paddedArray[originalSize - 1])
                                } else {
                                    val result = ArrayList<Byte>(effectiveSize)
                                    // For example, with 5 bytes and effectiveSize 3 this loop
                                    // copies indices 2, 3 and 4.
                                    for (i in (originalSize - effectiveSize) until originalSize) {
                                        result.add(paddedArray[i])
                                    }
                                    result
                                }
                            }
                        }
                    }
                    5 -> {
                        val xs = args[0] as LongArray
                        val ys = args[1] as LongArray

                        return run {
                            // Case 5 stops at the shorter array, and toULong keeps the bit
                            // pattern, so -1L becomes ULong.MAX_VALUE.
                            val size = minOf(xs.size, ys.size)
                            val result = ArrayList<Pair<ULong, ULong>>(size)
                            for (currentIndex in 0 until size) {
                                result.add(Pair<ULong, ULong>(xs[currentIndex].toULong(), ys[currentIndex].toULong()))
                            }
                            result
                        }
                    }
                    6 -> {
                        @Suppress("UNCHECKED_CAST")
                        val entries = args[0] as Iterable<Comparable<Any>>

                        return run {
                            // Case 6 returns a new list in descending natural order and leaves the
                            // input unchanged.
                            entries.sortedWith(reverseOrder())
                        }
                    }
                    7 -> {
                        val input = args[0] as ByteArray
                        @Suppress("UNCHECKED_CAST")
                        val pred = args[1] as (Int, Byte) -> Boolean

                        return run {
                            var index = 0
                            val destination = ArrayList<Byte>()
                            for (byte in input) {
                                // The index advances for every byte, kept or not, so the predicate
                                // sees original positions; for example, [10, 20, 30] filtered by
                                // even index gives [10, 30].
                                if (pred(index++, byte)) {
                                    destination.add(byte)
                                }
                            }
                            destination
                        }
                    }
                    3 -> {
                        @Suppress("UNCHECKED_CAST")
                        val f1 = args[0] as Sequence<Any?>
                        @Suppress("UNCHECKED_CAST")
                        val f2 = args[1] as Sequence<Any?>
                        @Suppress("UNCHECKED_CAST")
                        val transform = args[2] as (Any?, Any?) -> Any?

                        return run {
                            // Case 3 is lazy: transform runs only when the result is iterated, and
                            // pairing stops at the end of the shorter sequence.
                            f1.zip(f2, transform)
                        }
                    }
                }
            // An unmatched key returns null, which callers cannot tell apart from a case that
            // produced null.
            return null
        }
    }
}
