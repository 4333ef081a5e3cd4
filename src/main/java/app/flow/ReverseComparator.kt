/*
 * Wraps a comparator and routes its operations, plus several array, collection and flow helpers,
 * through integer opcodes reduced modulo a key-derived value before matching. Callers must pass
 * arguments in the exact positions and types each case casts to.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

class ReverseComparator<T>(val comparator: Comparator<T>) : Comparator<T> {
    // Routes an opcode to its operation; the opcode is reduced by a runtime key first.
    @Suppress("UNCHECKED_CAST")
    private fun dispatch(i: Int, vararg a: Any?): Any? = when (i % (0x3a11b7a xor ConstantsA.key())) {
        // Swaps the arguments, so comparing (a, b) yields comparator.compare(b, a) and inverts the
        // wrapped ordering.
        860 -> comparator.compare(a[1] as T, a[0] as T)
        // Returns the wrapped comparator, so reversing this reversal restores the original order
        // without adding another wrapper.
        3266 -> comparator
        else -> null
    }

    override fun compare(a: T, b: T): Int = dispatch(20730, a, b) as Int

    @Suppress("UNCHECKED_CAST")
    final override fun reversed(): Comparator<T> = dispatch(166200) as Comparator<T>

    operator fun invoke(i: Int, vararg a: Any?): Any? = dispatch(i, *a)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(i: Int, vararg a: Any?): Any? =
            when (i % (0x3a11b7a xor ConstantsA.key())) {
                // Runs the suspending collection with the caller's continuation.
                2 -> {
                    // The suspend function reference is cast to a plain function that takes the
                    // continuation as its last argument, so this non-suspending dispatcher can
                    // call it.
                    val call = ::collectInto as (Flow<Any?>, MutableCollection<Any?>, Continuation<Any?>) -> Any?
                    call(a[0] as Flow<Any?>, a[1] as MutableCollection<Any?>, a[2] as Continuation<Any?>)
                }

                3 -> {
                    val elements = a[0] as Array<Any?>
                    val predicate = a[1] as (Any?) -> Boolean
                    // An empty array gives false.
                    elements.any(predicate)
                }

                4 -> Holder

                5 -> {
                    val elements = a[0] as Array<Any?>
                    val other = a[1] as Iterable<Any?>
                    // Copying into a set collapses duplicate elements; the CollectionOps result is
                    // discarded and the set itself is returned.
                    val set = elements.toMutableSet()
                    (CollectionOps.dispatch(5, set, other) as Boolean)
                    set
                }

                6 -> {
                    val values = a[0] as ShortArray
                    val count = a[1] as Int
                    if (count >= 0) {
                        // Keeps the last count values as unsigned shorts: with size 5 and count 2,
                        // the first 3 are dropped; a count above the size clamps the drop to 0 and
                        // keeps all.
                        @OptIn(ExperimentalUnsignedTypes::class) values.asUShortArray().drop((values.size - count).coerceAtLeast(0))
                    } else {
                        // A negative count builds a message from decoded text, the count and a
                        // suffix, then throws.
                        val builder = StringBuilder()
                        val prefixKey = KeySourceC.key()
                        val base = ((-21521).inv() and prefixKey or (prefixKey.inv() and 0x5410.inv())).toShort()
                        val stepKey = KeySourceC.key()
                        val step = ((-4481).inv() and stepKey or (stepKey.inv() and 0x1180.inv())).toShort()
                        val decoded = IntArray("".length)
                        val iterator = CharReader("")
                        var index = 0
                        while (iterator.hasNext()) {
                            val code = iterator.nextChar()
                            val codec = CharCodec.forCode(code)
                            val value = codec.encodedLength(code)
                            val entry = KeyTable.table[index % KeyTable.table.size]
                            decoded[index] = codec.mapChar(value + (entry.toInt() xor (base + base + index * step)))
                            index++
                        }
                        val suffixKey = SuffixKeySource.key()
                        val message = builder.append(String(decoded, 0, index)).append(count)
                            .append(
                                Lookup.decodeString(
                                    "",
                                    (31559.inv() and suffixKey or (suffixKey.inv() and 0x7b47)).toShort()
                                )
                            )
                            .toString()
                        throw IllegalArgumentException(message)
                    }
                }

                // A one-element array yields that element, so [9] gives 9; empty or longer arrays
                // give null.
                7 -> (a[0] as IntArray).let { if (it.size == 1) it[0] else null }

                else -> null
            }

        // Suspends until the flow completes, adding each emitted value to the given collection,
        // and returns that same collection.
        private suspend fun collectInto(flow: Flow<Any?>, collection: MutableCollection<Any?>): MutableCollection<Any?> {
            flow.collect(CollectingFlowCollector(collection as MutableCollection<Any>) as kotlinx.coroutines.flow.FlowCollector<Any?>)
            return collection
        }
    }
}
