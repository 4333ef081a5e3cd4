/*
 * Groups stateless array, collection and sequence helpers behind one static dispatch, which
 * reduces the selector, picks a branch and casts the vararg arguments to the types that branch
 * needs. The branches gather floats by index, key bytes, take an unsigned maximum, count matches,
 * find the last matching long, clamp a byte and map sequence elements to values. No branch reads
 * or writes the instance field value, and a selector that matches no branch yields null.
 */
package app.flow

import java.util.LinkedHashMap
import java.util.NoSuchElementException

class CollectionHelper(@JvmField var value: Long) : AbstractNode2() {
    companion object {
        @JvmStatic
        fun dispatch(selector: Int, vararg args: Any?): Any? {
            // A wrong argument type for the chosen branch fails with ClassCastException, and too
            // few arguments fail with ArrayIndexOutOfBoundsException.
            return when (selector % (0x3a11b7a xor DispatchSeed.seed())) {
                0xa -> run {
                    val array = args[0] as FloatArray
                    val indices = args[1] as Collection<*>
                    val result = FloatArray(indices.size)
                    var i = 0
                    for (index in indices) {
                        // Each index must be a Number inside the array; repeats are allowed, so
                        // array [1.5, 2.5, 3.5] with indices [2, 0, 2] gives [3.5, 1.5, 3.5].
                        result[i++] = array[(index as Number).toInt()]
                    }
                    result
                }
                // With associateBy, bytes that share a key keep only the last byte as the value,
                // placed where that key first appeared.
                0xb -> run {
                    val bytes = args[0] as ByteArray
                    @Suppress("UNCHECKED_CAST")
                    val keySelector = args[1] as (Byte) -> Any?
                    bytes.associateBy(keySelector)
                }
                0xc -> run {
                    val selection = args[0] as IntArray
                    // An empty array has no maximum, so it throws instead of returning a default.
                    if (selection.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    // The ints hold unsigned values, so they are compared as UInt
                    var max = selection[0]
                    for (i in 1..selection.lastIndex) {
                        val candidate = selection[i]
                        // Signed -1 is 4294967295 as a UInt, so for [1, -1] the result is -1.
                        if (max.toUInt() < candidate.toUInt()) {
                            max = candidate
                        }
                    }
                    max
                }
                0xd -> run {
                    val items = args[0] as Iterable<*>
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[1] as (Any?) -> Boolean
                    // Counts each element, null included, for which predicate returns true.
                    items.count(predicate)
                }
                0xe -> run {
                    val array = args[0] as LongArray
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[1] as (Long) -> Boolean
                    // Scans from the last index down and returns the first hit, which is the last
                    // matching element; [1, 4, 6] with an even test gives 6.
                    for (idx in (0 until array.size).reversed()) {
                        val element = array[idx]
                        val condition = predicate(element)
                        if (condition) {
                            return@run element
                        }
                    }

                    // Reached only when nothing matches, an empty array included; the message is
                    // built here before the throw.
                    val message = run {
                        val key = (TextSeed.seed() xor 0x35ac).toShort()
                        val offset = (TextSeed.seed() xor 0x1fa4).toShort()
                        val codes = IntArray("".length)
                        var len = 0
                        val chars1 = CharReader("")
                        while (chars1.hasNext()) {
                            val ch = chars1.nextChar()
                            val codec = CharCodec.forCode(ch)
                            val code = codec.encodedLength(ch)
                            codes[len] = codec.mapChar(code - (key + len) - offset)
                            len++
                        }
                        String(codes, 0, len)
                    }
                    throw NoSuchElementException(message)
                }
                0xf -> run {
                    val value = args[0] as Byte
                    val minimum = args[1] as Byte
                    val maximum = args[2] as Byte
                    // Bounds are inclusive and compared as signed bytes: value 12 with bounds 0
                    // and 10 gives 10, and -5 gives 0.
                    if (minimum <= maximum) {
                        if (value < minimum) minimum else if (value > maximum) maximum else value
                    } else {
                        val prefix = TextDecoder.decode("", (TextSeed.seed() xor 0x4e03).toShort())
                        val key = (FormatSeed.seed() xor -0x697b).toShort()
                        val rho = FormatSeed.seed()
                        // Reversed bounds throw IllegalArgumentException whose message gives
                        // maximum before minimum, both as ints.
                        throw IllegalArgumentException(
                            prefix + maximum.toInt() +
                                PairDecoder.decode("", key, (rho xor 0x7afe.inv()).toShort()) +
                                minimum.toInt() + ""
                        )
                    }
                }
                0x10 -> run {
                    val sequence = args[0] as Sequence<*>
                    @Suppress("UNCHECKED_CAST")
                    val func = args[1] as (Any?) -> Any?
                    val output = LinkedHashMap<Any?, Any?>()
                    // func runs once per element, repeats included; a repeated element keeps its
                    // first position in the LinkedHashMap and the value from its last call.
                    sequence.forEach {
                        output[it] = func(it)
                    }
                    output
                }
                else -> null
            }
        }
    }
}
