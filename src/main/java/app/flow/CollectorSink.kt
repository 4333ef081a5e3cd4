/*
 * Finds the first value of a flow that a suspend predicate accepts: emit hands each value to
 * emitInternal, which stores an accepted value in the shared target reference and then throws
 * FlowAbortException carrying this sink to end collection. Both emitInternal and the companion's
 * toHashMap pick their branch from the key modulo the SeedState seed xor a fixed constant, so the
 * branch taken depends on that seed, and a key with no matching branch returns null. The
 * companion's branches are separate helpers over arrays, bytes and coroutine contexts.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The caller owns target and reads its element after the abort, while the sink only writes it.
 */
internal class CollectorSink(
    @JvmField val transform: suspend (Any?) -> Boolean,
    @JvmField val target: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is passed as the only vararg element, so the branch reads it at index 0.
        emitInternal(271288, value)
    }

    // Keeps the first value the predicate accepts, then aborts the flow.
    private suspend fun emitInternal(dispatchKey: Int, vararg dispatchArgs: Any?): Any? =
        when (dispatchKey % (SeedState.getSeed() xor 0x3a11b7a)) {
            1056 -> {
                val value = dispatchArgs[0]
                if (transform(value)) {
                    target.element = value
                    // target is written before the throw, so the value is already stored when the
                    // exception propagates.
                    throw FlowAbortException(this)
                }
                // A rejected value returns Unit, so collection moves on to the next value.
                Unit
            }
            else -> null
        }

    internal companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(InternalCoroutinesApi::class)
        public fun toHashMap(dispatchKey: Int, vararg dispatchArgs: Any?): Any? =
            when (dispatchKey % (SeedState.getSeed() xor 0x3a11b7a)) {
                // An empty iterable gives NaN rather than throwing.
                2 -> (dispatchArgs[0] as Iterable<Int>).average()
                // If two elements produce the same key, the later pair replaces the earlier one.
                3 -> (dispatchArgs[0] as DoubleArray).associate(dispatchArgs[1] as (Double) -> Pair<Any?, Any?>)
                // On a tie, such as 3 and 3, a is returned.
                4 -> { val a = dispatchArgs[0] as Byte; val b = dispatchArgs[1] as Byte; if (a > b) b else a }
                5 -> {
                    val values = dispatchArgs[0] as DoubleArray
                    if (values.isNotEmpty())
                        // ArrayIndexer chooses the index; the isNotEmpty check ensures the array
                        // has at least one element.
                        values[ArrayIndexer.dispatch(59614, values) as Int] else
                        throw NoSuchElementException(run {
                            // Decodes the exception message
                            val seed = (SeedSource.seed xor -18260).toShort()
                            val randomKey = (SeedSource.seed xor -6584).toShort()
                            val cipherText: String = ""
                            val iterator = CharReader(cipherText)
                            var index = 0
                            val buffer = IntArray(cipherText.length)
                            while (iterator.hasNext()) {
                                val next = iterator.nextChar()
                                val codec = CharCodec.of(next)
                                // Each output code is built from the input char, its position and
                                // two shorts derived from SeedSource.seed.
                                buffer[index] = codec.mapChar(seed + index + codec.encodedLength(next) + randomKey)
                                index++
                            }
                            // Only the first index entries of buffer are used.
                            String(buffer, 0, index)
                        })
                }
                6 -> {
                    val cause = dispatchArgs[0] as Throwable
                    // A context without a Job gives null here, which leads to false.
                    val job = (dispatchArgs[1] as CoroutineContext)[Job]
                    if (job != null && job.isCancelled)
                        CauseMatcher.dispatch(23852, cause, job.getCancellationException()) as Boolean
                    else false
                }
                7 -> {
                    val values = dispatchArgs[0] as LongArray
                    // The bits are reinterpreted, so -1L becomes 18446744073709551615.
                    if (values.isNotEmpty()) values[values.size - 1].toULong() else null
                }
                8 -> {
                    val flags = dispatchArgs[0] as BooleanArray
                    val range = dispatchArgs[1] as IntRange
                    if (range.isEmpty())
                        emptyList<Boolean>()
                    else
                        (ArrayCopier.dispatch(99357, flags, range.first, range.last + 1) as BooleanArray)
                            .asList()
                }
                else -> null
            }
    }
}
