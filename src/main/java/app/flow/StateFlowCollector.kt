/*
 * Collects flow values into one MutableStateFlow kept in a shared ref, creating that flow on the
 * first emission. emit reduces a selector by the shared key and goes through dispatch into
 * publishValue. On the first value, publishValue builds a state flow, wraps it with the scope's
 * job, registers the wrapper with the owner and then stores the raw flow, so later values only
 * overwrite its value. A companion object holds separate map and array helpers, chosen by selector
 * in the same way.
 */
package app.flow

import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

class StateFlowCollector(
    val holder: Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val owner: Selector
) : FlowCollector<Any?> {

    // Selector-based entry point; the selector is reduced by the shared key before routing
    fun dispatch(i: Int, vararg os: Any?): Any? = publishValue(
        i % (0x3a11b7a xor DispatchKey.value()),
        *os
    )

    private fun publishValue(i: Int, vararg os: Any?): Any? {
        when (i) {
            1056 -> {
                val obj = os[0]
                val holderRef = holder.element
                // A non-null holder means an earlier emission already created the flow; any other
                // object stored there fails the cast below.
                if (holderRef != null) {
                    @Suppress("UNCHECKED_CAST")
                    val stateFlow = holderRef as MutableStateFlow<Any?>
                    stateFlow.value = obj
                } else {
                    // First value: create the state flow and register it with the owner
                    val created = MutableStateFlow(obj)
                    val delegating =
                        DelegatingStateFlow(
                            created,
                            scope.coroutineContext.job
                        )
                    // The owner gets the wrapper, not the raw flow, and the cast throws if its
                    // result is not a Boolean.
                    owner.dispatch(
                        182783,
                        delegating
                    ) as Boolean
                    // The flow is stored only after registration, so if the owner call throws, the
                    // next value takes this creation path again.
                    holder.element = created
                }
                return Unit
            }

            else -> {}
        }
        return null
    }

    override suspend fun emit(value: Any?) {
        dispatch(
            322950 % (0x3a11b7a xor DispatchKey.value()),
            value
        )
    }

    companion object {
        fun toBytes(ints: IntArray): ByteArray {
            // Each int takes four bytes, written big-endian as ByteBuffer does by default; for
            // example [1] becomes 00 00 00 01.
            val buffer = ByteBuffer.allocate(ints.size * 4)
            for (i in ints) {
                buffer.putInt(i)
            }
            return buffer.array()
        }

        // Small map and array helpers, chosen by selector
        @Suppress("UNCHECKED_CAST")
        fun runUtility(i: Int, vararg os: Any?): Any? {
            when (i % (0x3a11b7a xor DispatchKey.value())) {
                3 -> {
                    val source = os[0] as Map<Any?, Any?>
                    val target = os[1] as MutableMap<Any?, Any?>
                    val transform = os[2] as (Any?) -> Any?
                    for (entry in source.entries) {
                        // The new key is the transform of the whole entry, not just its key, so
                        // entries whose transforms collide overwrite each other and the later one
                        // wins.
                        target[transform(entry)] = entry.value
                    }
                    return target
                }

                4 -> {
                    val array = os[0] as Array<Int>
                    return array.toIntArray()
                }

                5 -> {
                    val arr = os[0] as DoubleArray
                    return arr.size == 0
                }

                6 -> {
                    val arr = os[0] as CharArray
                    val key = os[1] as Char
                    val start = os[2] as Int
                    val end = os[3] as Int
                    // Searches only from start inclusive to end exclusive, which must be sorted;
                    // it returns the index, or a negative value marking the insertion point.
                    return arr.binarySearch(
                        key,
                        start,
                        end
                    )
                }

                7 -> {
                    val arr = os[0] as ByteArray
                    val key = os[1] as Byte
                    val start = os[2] as Int
                    val end = os[3] as Int
                    return arr.binarySearch(
                        key,
                        start,
                        end
                    )
                }

                9 -> {
                    val arr = os[0] as CharArray
                    val predicate = os[1] as (Char) -> Boolean
                    for (c in arr) {
                        if (predicate(c)) {
                            return c
                        }
                    }
                    // Reached only when no char matches, and also for an empty array.
                    throw NoSuchElementException("")
                }

                else -> {}
            }
            return null
        }
    }
}
