/*
 * Implements a Flow whose collection runs a ScopedFlowCollector inside flowScope. The
 * ScopedFlowCollector is built from the transform and the downstream collector. The block is
 * started directly on the caller's continuation. The file-level suppression lets it call kotlinx
 * internals such as flowScope. The companion's dispatchStatic holds standalone helpers for
 * splitting, unsigned sums, unzipping, grouping, reversing and picking characters by index, each
 * selected by the remainder of its id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class TransformFlow5(@JvmField val transform: Function3<Any?, Any?, Any?, Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The raw continuation goes to dispatchOp. If that returns COROUTINE_SUSPENDED, collect
        // suspends; otherwise it finishes at once.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            dispatchOp(350562, collector, continuation)
        }
    }

    operator fun invoke(__invId: Int, vararg args: Any?): Any? = dispatchOp(__invId, *args)

    companion object {
        @JvmStatic
        fun dispatchStatic(__invId: Int, vararg args: Any?): Any? = when (__invId % (0x3a11b7a xor SeedState.getSeed())) {
            // Splits the sequence around the pattern; a limit of 0 keeps trailing empty parts.
            8 -> {
                val _this = args[0] as CharSequence
                val _delimiter = args[1] as java.util.regex.Pattern
                val _limit = args[2] as Int
                // A negative limit throws IllegalArgumentException before splitting.
                require(_limit >= 0)
                // Pattern.split drops trailing empty strings for limit 0 but keeps them for a
                // negative limit, hence the mapping. For example, "a,b,," split on "," with limit
                // 0 gives [a, b, "", ""].
                _delimiter.split(
                    _this,
                    if (_limit == 0) -1 else _limit
                ).asList()
            }

            // Sum of unsigned ints, returned as the raw Int value.
            2 -> {
                val _this = args[0] as kotlin.sequences.Sequence<UInt>
                var sum = 0u
                // Addition wraps modulo 2^32, and toInt reinterprets the bits. A sum of
                // 3000000000u therefore comes out as -1294967296.
                for (element in _this) sum += element
                sum.toInt()
            }

            // Splits an array of pairs into a pair of lists.
            7 -> {
                val _this = args[0] as Array<Pair<Any?, Any?>>
                // Both lists are presized to the array length, since each pair adds exactly one
                // entry to each.
                val first = java.util.ArrayList<Any?>(_this.size)
                val second = java.util.ArrayList<Any?>(_this.size)
                for (i in _this.indices) {
                    val e = _this[i]
                    first.add(e.first)
                    second.add(e.second)
                }
                Pair(first, second)
            }

            // Sum of unsigned longs, returned as the raw Long value.
            5 -> {
                val _this = args[0] as kotlin.sequences.Sequence<ULong>
                var sum = 0uL
                for (element in _this) sum += element
                // Wraps modulo 2^64, so sums above Long.MAX_VALUE come out negative.
                sum.toLong()
            }

            // Groups the shorts by the selector's key, keeping insertion order.
            3 -> {
                val _this = args[0] as ShortArray
                val _selector = args[1] as (Short) -> Any?
                val destination = mutableMapOf<Any?, MutableList<Short>>()
                for (element in _this) {
                    val key = _selector(element)
                    // getOrPut creates the list on a key's first occurrence. Because mutableMapOf
                    // is a LinkedHashMap, keys keep first-seen order, and null is accepted as a
                    // key.
                    destination.getOrPut(key) {
                        java.util.ArrayList<Short>()
                    }.add(element)
                }
                destination
            }

            // Reversed copy; an empty array is returned as is.
            4 -> {
                val _this = args[0] as ShortArray
                val size = _this.size
                // Position it takes element size - it - 1, so [1, 2, 3] becomes [3, 2, 1]. An
                // empty input returns the same instance, not a copy.
                if (size == 0) _this else ShortArray(size) { _this[size - it - 1] }
            }

            // Characters at the given indices.
            6 -> {
                val _this = args[0] as CharSequence
                val _indices = args[1] as Iterable<Number>
                // Only a Collection can report its size up front; other iterables use 10 as a
                // capacity guess. An empty non-Collection therefore yields an empty StringBuilder
                // rather than "".
                val size = if (_indices is Collection<*>) _indices.size else 10
                if (size == 0) {
                    ""
                } else {
                    val builder = StringBuilder(size)
                    for (index in _indices) {
                        // toInt truncates, so 2.7 reads index 2. An index outside the sequence
                        // throws an index exception.
                        builder.append(_this[index.toInt()])
                    }
                    builder
                }
            }

            else -> null
        }
    }

    private fun dispatchOp(__invId: Int, vararg args: Any?): Any? = when (__invId % (0x3a11b7a xor SeedState.getSeed())) {
        // Runs the transform in a new scope for this collector.
        850 -> {
            val collector = args[0] as FlowCollector<*>
            val continuation = args[1] as Continuation<*>
            // The suspend lambda wraps flowScope around the ScopedFlowCollector.
            // startCoroutineUninterceptedOrReturn runs it on the current thread up to its first
            // suspension and resumes the given continuation when it completes.
            val result = (suspend { kotlinx.coroutines.flow.internal.flowScope(
                ScopedFlowCollector(transform, collector, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
            ).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
            // A completed run is reported as Unit so collect returns. The suspension marker is
            // passed up unchanged.
            if (result !== COROUTINE_SUSPENDED) Unit else result
        }

        else -> null
    }
}
