/*
 * Runs a running reduction over a flow: each emitted value is combined with the value held in a
 * shared reference, the new total is stored there, and then it is sent downstream. A dispatcher on
 * the instance routes one event id to emit. A static dispatcher maps other ids to small array,
 * list, duration and coroutine-context helpers. Both dispatchers first reduce the incoming id
 * modulo a value built from SeedState.getSeed(), so an id only matches a case after that
 * reduction.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * accumulator must start as EmptyToken.INSTANCE so that the first value passes through unchanged;
 * because it is shared, every emit reads it and overwrites it.
 */
class AccumulatingCollector3(
    @JvmField val accumulator: Ref.ObjectRef<Any?>,
    @JvmField val operation: suspend (Any?, Any?) -> Any?,
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val current = accumulator.element
        // Example with an adding operation: inputs 1, 2, 3 leave 1, 3, 6 in accumulator and emit
        // those same values.
        val accumulated = if (current === EmptyToken.INSTANCE) {
            value
        } else {
            this.operation(current, value)
        }
        // The total is stored before emitting, so it is already saved when the downstream emit
        // runs.
        accumulator.element = accumulated as Any?

        val targetFlow = this.downstream
        targetFlow.emit(accumulator.element)
    }

    // Id 1056 runs emit with the continuation passed in args[1].
    fun onEvent(eventId: Int, vararg args: Any?): Any? {
        // Any id that does not reduce to 1056 gives null.
        val effectiveId = eventId % (0x3a11b7a xor SeedState.getSeed())
        return when (effectiveId) {
            1056 -> {
                val value = args[0]
                val continuation = args[1] as Continuation<Unit>
                // Returns COROUTINE_SUSPENDED if emit suspends, otherwise emit's result.
                suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }
    }

    companion object {
        @JvmStatic()
        @JvmName("onEventStatic")
        fun onEventStatic(eventId: Int, vararg args: Any?): Any? {
            val effectiveId = eventId % (0x3a11b7a xor SeedState.getSeed())
            return when (effectiveId) {
                2 -> {
                    val argArray = args[0] as LongArray
                    val value = args[1] as Long
                    val fromIndexIdx = args[2] as Int
                    val toIndexIdx = args[3] as Int
                    // fromIndex is inclusive and toIndex exclusive; an out-of-range pair throws.
                    argArray.fill(value, fromIndex = fromIndexIdx, toIndex = toIndexIdx)
                    null
                }
                3 -> {
                    val byteArray = args[0] as ByteArray
                    // asList gives a list view backed by the array rather than a copy.
                    if (byteArray.isEmpty()) emptyList<Byte>() else byteArray.asList()
                }
                4 -> {
                    val durationIdx = args[0] as Double
                    val sourceUnit = args[1] as DurationUnit
                    val targetUnit = args[2] as DurationUnit
                    // Example: 2.0 from SECONDS to MILLISECONDS gives 1000 per unit, so 2000.0;
                    // 1500.0 from MILLISECONDS to SECONDS gives 0, so it divides by 1000 instead,
                    // giving 1.5.
                    val nanos = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
                    if (nanos > 0) durationIdx * nanos else durationIdx / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
                }
                // Yields the one element matching the predicate, or null when none or several
                // match.
                5 -> (args[0] as Array<Any?>).singleOrNull(args[1] as (Any?) -> Boolean)
                6 -> {
                    val context = args[0] as CoroutineContext
                    // Without a Job in the context this case returns null; with one it always
                    // throws.
                    context[Job] ?: return null
                    // Decodes the message prefix code point by code point.
                    val key = (SeedState.getSeed() xor 0x2a7f).toShort()
                    val shift = (SeedState.getSeed() xor 0x42b2).toShort()
                    val encoded = ""
                    val decoded = IntArray(encoded.length)
                    val reader = CharReader(encoded)
                    var length = 0
                    while (reader.hasNext()) {
                        val codePoint = reader.next()
                        val codec = CharCodec.of(codePoint)
                        decoded[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + shift)
                        length++
                    }
                    // The message is the decoded prefix followed by the context's text.
                    throw IllegalArgumentException(
                        String(decoded, 0, length) + context
                    )
                }
                7 -> {
                    val sourceArray = args[0] as Array<Any?>
                    // Passes the array with a fresh empty ArrayList and casts the returned value
                    // to a List.
                    ArrayCollectionOps.onEventStatic(103329, sourceArray, ArrayList<Any?>()) as Collection<Any?> as List<Any?>
                }
                else -> null
            }
        }
    }
}
