// throwIndexOverflow is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.collections.throwIndexOverflow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.ranges.LongProgression
import kotlin.sequences.Sequence

import kotlinx.coroutines.flow.Flow

class CollectionDispatcher : CoroutineContext.Key<CoroutineContext.Element> {

    companion object {

        @JvmField
        var counter = 0
        @JvmField
        var label = ""
        @JvmField
        var threshold = 0.0

        @JvmStatic
        fun dispatch(opcode: Int, vararg args: Any?): Any? {
            // The opcode is reduced modulo a value derived from SeedState.seed(), so which branch
            // runs depends on that seed. Kotlin's % keeps the dividend's sign, so a negative
            // opcode yields a negative remainder, matches no branch and returns null.
            return when (opcode % (0x3a11b7a xor SeedState.seed())) {

                // copy sorted in descending order
                4 -> {
                    val array = args[0] as DoubleArray
                    // Empty input returns the caller's own array instance, not a copy.
                    if (array.isEmpty()) array
                    else {
                        // The copy is sorted ascending in place and then handed to
                        // DoubleArrayDispatcher with a fixed opcode, so the input array is never
                        // reordered.
                        val sorted = array.copyOf(array.size)
                        if (sorted.size > 1) {
                            sorted.sort()
                            DoubleArrayDispatcher.dispatch(385481, sorted)
                        }
                        sorted
                    }
                }

                // average, NaN when empty
                5 -> {
                    val sourceData = args[0] as DoubleArray
                    var totalWeight = 0.0
                    var sum = 0.0
                    for (value in sourceData) {
                        sum += value
                        totalWeight += 1
                    }
                    // For example, [2.0, 4.0, 9.0] sums to 15.0 over a count of 3.0, giving 5.0.
                    if (totalWeight == 0.0) Double.NaN else sum / totalWeight
                }

                // suspending read of the collected flow value; the continuation comes as the second argument
                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    val flow = args[0] as Flow<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val continuation = args[1] as Continuation<Any?>
                    // The sentinel tells "no emission" apart from a null emission, and each value
                    // overwrites the last, so the final emitted value wins. The result is either
                    // that value or the suspension marker, which the caller must propagate.
                    val block: suspend () -> Any? = {
                        val accumulator = Ref.ObjectRef<Any?>()
                        accumulator.element = EmptyToken.VALUE
                        flow.collect { value ->
                            accumulator.element = value
                        }
                        val result = accumulator.element
                        if (result !== EmptyToken.VALUE) result
                        else throw NoSuchElementException("")
                    }
                    block.startCoroutineUninterceptedOrReturn(continuation)
                }

                // last element, or null when empty
                7 -> {
                    val range = args[0] as LongProgression
                    // For a stepped progression, last is the final reached element: 1..10 step 4
                    // gives 9.
                    if (range.isEmpty()) null
                    else range.last
                }

                // joinString
                8 -> {
                    val collection = args[0] as Iterable<*>
                    val separator = args[1] as CharSequence
                    val prefix = args[2] as CharSequence
                    val postfix = args[3] as CharSequence
                    val limit = args[4] as Int
                    val truncated = args[5] as CharSequence
                    @Suppress("UNCHECKED_CAST")
                    val transform = args[6] as ((Any?) -> CharSequence)?

                    collection.joinTo(StringBuilder(), separator, prefix,
                            postfix, limit, truncated, transform).toString()
                }

                // index of the first match, or -1
                9 -> {
                    @Suppress("UNCHECKED_CAST")
                    val sequence = args[0] as Sequence<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[1] as (Any?) -> Boolean
                    var result = -1
                    val iterator = sequence.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        val checkIndex = index
                        // The index only goes negative after wrapping past Int.MAX_VALUE elements,
                        // and that case throws instead of reporting a bogus index.
                        if (checkIndex < 0) throwIndexOverflow()
                        // With an even-number predicate over 3, 5, 6, the loop stops at index 2.
                        if (predicate(element)) {
                            result = checkIndex
                            break
                        }
                        index = checkIndex + 1
                    }
                    result
                }

                // mapWithIndex
                10 -> {
                    val source = args[0] as ShortArray
                    @Suppress("UNCHECKED_CAST")
                    val transform = args[1] as (Int, Short) -> Any?
                    val sourceSize = (source).size
                    // The list is presized to the array length. The transform receives each
                    // element's zero-based index first and the value second.
                    val destination = ArrayList<Any?>(sourceSize)
                    var index = 0
                    for (item in source) {
                        val checkIndex = index
                        index = index + 1
                        destination.add(transform(checkIndex, item))
                    }
                    destination
                }

                else -> null
            }
        }
    }
}
