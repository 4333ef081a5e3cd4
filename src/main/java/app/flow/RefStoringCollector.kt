/*
 * A flow collector writes each emitted value into a shared object reference, so after collection
 * that reference holds the latest emission. A static dispatcher picks one of five small array or
 * map helpers by the remainder of a seed against a runtime key, and returns null for any other
 * remainder.
 */
package app.flow

import kotlin.collections.ArrayList
import kotlin.collections.LinkedHashSet
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector

class RefStoringCollector(@JvmField val ref: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each emission overwrites the previous one, so only the last value survives.
        ref.element = value
    }

    companion object {
        // Picks one of the helpers below; the divisor depends on a key supplied at runtime.
        @JvmStatic
        fun runUtility(seed: Int, vararg args: Any?): Any? {
            // Kotlin's remainder keeps the seed's sign, so a negative seed falls to null; a zero
            // divisor throws ArithmeticException.
            return when (seed % (0x3a11b7a xor DispatchKey.value())) {
                6 -> {
                    val flags = args[0] as BooleanArray
                    // The ordered set drops duplicates in first-seen order, so the result holds at
                    // most two values.
                    flags.toCollection(LinkedHashSet<Boolean>(flags.size))
                }
                5 -> {
                    val map = args[0] as Map<*, *>
                    val transform = args[1] as (Map.Entry<*, *>) -> Any?
                    val result = ArrayList<Any>()
                    for (entry in map.entries) {
                        val mapped = transform(entry)
                        // Null results from the transform are left out rather than stored.
                        if (mapped != null) result.add(mapped)
                    }
                    result
                }
                7 -> {
                    val doubles = args[0] as DoubleArray
                    val fromIndex = args[2] as Int
                    // Fills from fromIndex inclusive up to args[3] exclusive, then returns null.
                    doubles.fill(args[1] as Double, fromIndex, args[3] as Int)
                    null
                }
                3 -> {
                    val longs = args[0] as LongArray
                    val rngR = args[1] as Random
                    // Thrown before nextInt, which needs a positive bound.
                    if (longs.isEmpty()) throw NoSuchElementException(StringCipher.decode("", (CipherKey.value() xor 0x3652).toShort()))
                    longs[rngR.nextInt(longs.size)]
                }
                4 -> {
                    val longs = args[0] as LongArray
                    val pred = args[1] as (Long) -> Boolean
                    var idx = 0
                    var result: Long? = null
                    // Yields the first matching element, or null if none match.
                    while (idx < longs.size) {
                        val e = longs[idx]
                        if (pred(e)) {
                            result = e
                            break
                        }
                        idx++
                    }
                    result
                }
                else -> null
            }
        }
    }
}
