/*
 * Routes an integer code to one of several collection helpers, each case casting the untyped
 * arguments to the types it expects. The case is the remainder of code divided by a divisor mixed
 * from DispatchSeed, so callers must pass codes that land on the intended case, and unmatched
 * remainders return null. Too few arguments, or arguments of the wrong type, fail with an
 * exception from the index or the cast.
 */
package app.flow

import java.util.Arrays

class CollectionOps4 {
    companion object {
        /** Runs the operation selected by [code] on [args]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalUnsignedTypes::class)
        fun dispatch(code: Int, vararg args: Any?): Any? {
            return when (code % (0x3a11b7a xor DispatchSeed.value())) {
                3 -> {
                    val iterable = args[0] as Iterable<Any?>
                    val predicate = args[1] as (Any?) -> Any?
                    // true when no element matches the predicate
                    var result = true
                    // A collection that is known to be empty skips iteration and yields true; any
                    // other iterable is walked until the first match, which stops the loop.
                    if (iterable !is Collection<*> || !iterable.isEmpty()) {
                        for (element in iterable) {
                            if (predicate(element) as Boolean) {
                                result = false
                                break
                            }
                        }
                    }
                    result
                }
                4 -> {
                    val ds = args[0] as DoubleArray
                    val iterable = args[1] as Iterable<*>
                    // toMutableSet keeps first-seen order and drops duplicates, so [1.0, 2.0] plus
                    // [2.0, 3.0] gives {1.0, 2.0, 3.0}.
                    val set = ds.toMutableSet()
                    set.addAll(iterable as Iterable<Double>)
                    set
                }
                5 -> {
                    val sequence = args[0] as Sequence<*>
                    val function = args[1] as Function2<*, *, *>
                    val transform = function as (Int, Any?) -> Any?
                    sequence.mapIndexed(transform)
                }
                6 -> {
                    val intValue = args[0] as Int
                    // Positive values yield null; zero or a negative value throws, and the message
                    // ends with that value.
                    if (intValue >= 1) {
                        null
                    } else {
                        val builder = StringBuilder()
                        val seed = ArgumentSeed.value()
                        val base = ((seed or 0xffffb7d5.toInt()) and (seed.inv() or (-18475).inv())).toShort()
                        val seed1 = ArgumentSeed.value()
                        val step = ((-26640).inv() and seed1 or (seed1.inv() and 0x680f.inv())).toShort()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var index = 0
                        while (reader.hasNext()) {
                            val codePoint = reader.next()
                            val codec = CharCodec.of(codePoint)
                            // Each code point is shifted back by (index * step) xor base, where
                            // step and base both come from ArgumentSeed.
                            codes[index] = codec.fromCode(codec.toCode(codePoint) - ((index * step.toInt()) xor base.toInt()))
                            index++
                        }
                        val message = builder.append(String(codes, 0, index)).append(intValue).toString()
                        throw IllegalArgumentException(message.toString())
                    }
                }
                7 -> {
                    val comparables = args[0] as Array<Comparable<Any?>>
                    if (comparables.size == 0) {
                        null
                    } else {
                        var max = comparables[0]
                        // The range is empty for a one-element array, so that element is returned;
                        // the strict comparison keeps the first of equal maxima.
                        val iterator = IntRange(1, comparables.lastIndex).iterator()
                        while (iterator.hasNext()) {
                            val candidate = comparables[iterator.nextInt()]
                            if (max.compareTo(candidate) < 0) {
                                max = candidate
                            }
                        }
                        max
                    }
                }
                8 -> {
                    val bytes = args[0] as ByteArray
                    if (bytes.isEmpty()) {
                        // An empty input is returned as the same instance, not as a copy.
                        bytes
                    } else {
                        val copy = Arrays.copyOf(bytes, bytes.size)
                        // Sorting as unsigned places negative bytes last, so [-1, 5, 0] becomes
                        // [0, 5, -1].
                        copy.asUByteArray().sort()
                        copy
                    }
                }
                9 -> {
                    val start = args[0] as Int
                    val end = args[1] as Int
                    // This is a half-open range from start to end, so 2 and 5 give 2..4. An end of
                    // Int.MIN_VALUE would underflow in end - 1, so it maps to the empty range.
                    if (end <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, end - 1)
                }
                10 -> {
                    val zs = args[0] as BooleanArray
                    val selector = args[1] as (Any?) -> Any?
                    val set = HashSet<Any?>()
                    val list = ArrayList<Any?>()
                    for (i in 0 until zs.size) {
                        val z = zs[i]
                        // Keeps each element whose selector key is new, in array order, so [true,
                        // true, false] with an identity selector gives [true, false].
                        if (set.add(selector(z))) {
                            list.add(z)
                        }
                    }
                    list
                }
                else -> null
            }
        }
    }
}
