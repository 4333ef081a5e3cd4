/*
 * Holds an array and exposes it as a lazy sequence, with iteration delegated to an instance
 * dispatcher keyed by an operation code. A static dispatcher runs array and collection helpers
 * picked by the same kind of code, taking untyped arguments that each branch casts to the types it
 * needs. Neither dispatcher keeps any state of its own.
 */
package app.flow

import java.util.Arrays

// Sequence over the elements of an array. The companion dispatches a few
// array and collection helpers by operation code.
class ArraySequence<T : Any>(val values: Array<T>) : Sequence<T> {
    companion object {
        @JvmStatic
        fun runOperation(op: Int, vararg args: Any?): Any? {
            // The branch is chosen by the remainder of op after division by a value built from the
            // seed, not by op itself; a remainder with no branch falls through and returns null.
            when (op % (0x3A11B7A xor SeedState.getSeed())) {
                2 -> return run {
                    // Reduces a byte array from the right; an empty array cannot be reduced.
                    val bytes = args[0] as ByteArray
                    val operation = args[1] as (Byte, Byte) -> Byte
                    val lastIndex = bytes.lastIndex
                    if (lastIndex < 0) {
                        val key = (KeyState.getKey() xor -14789).toShort()
                        val message = buildString {
                            "".forEachIndexed { index: Int, ch: Char ->
                                val charClass = CharCodec.forCode(ch.code)
                                appendCodePoint(charClass.mapChar(charClass.encodedLength(ch.code) - (key.toInt() + index)))
                            }
                        }
                        throw UnsupportedOperationException(message)
                    }
                    // The last element seeds the accumulator and the operation receives (element,
                    // accumulator), so for [1, 2, 3] with addition it computes 2+3=5, then 1+5=6.
                    var acc = bytes[lastIndex]
                    var i = lastIndex - 1
                    while (i >= 0) {
                        acc = operation(bytes[i], acc)
                        i--
                    }
                    acc
                }
                3 -> return run {
                    val list = args[0] as MutableCollection<Any?>
                    val other = args[1] as Sequence<Any?>

                    // The sequence is read into a set exactly once; an empty set short-circuits,
                    // so the collection is left untouched and the result is false.
                    val set = other.toSet()
                    set.isNotEmpty() && list.removeAll(set)
                }
                4 -> return run {
                    val first = args[0] as FloatArray
                    val second = args[1] as FloatArray

                    // Pairing stops at the shorter array, so arrays of sizes 3 and 5 give 3 pairs.
                    val n = minOf(first.size, second.size)
                    val result = ArrayList<Pair<Float, Float>>(n)
                    var i = 0
                    while (i < n) {
                        result.add(first[i].toFloat() to second[i].toFloat())
                        i++
                    }
                    result
                }
                5 -> return run {
                    val cs = args[0] as CharSequence
                    val ap = args[1] as Appendable
                    val pred = args[2] as (Char) -> Boolean

                    var i = 0
                    val n = cs.length
                    while (i < n) {
                        val c = cs[i]
                        // Only characters the predicate rejects are appended, and the same
                        // Appendable is returned.
                        if (!pred(c)) ap.append(c)
                        i++
                    }
                    ap
                }
                6 -> return run {
                    val extra = args[2] as (Any?, Any?) -> Any?
                    var acc: Any? = args[1]

                    // This folds from the right starting from args[1]; an empty array returns
                    // args[1] unchanged.
                    var i = (args[0] as Array<Any?>).size - 1
                    while (i >= 0) {
                        val v = (args[0] as Array<Any?>)[i]
                        acc = extra(v, acc)
                        i--
                    }
                    acc
                }
                7 -> {
                    // The array is sorted in place by natural ordering; the branch then returns
                    // null.
                    if ((args[0] as Array<Any?>).size > 1) {
                        Arrays.sort(args[0] as Array<Any?>)
                    }
                }
            }
            return null
        }
    }

    private fun runInstanceOperation(op: Int, vararg args: Any?): Any? {
        return when (op % (0x3A11B7A xor SeedState.getSeed())) {
            2097 -> values.iterator()
            else -> null
        }
    }

    override fun iterator(): Iterator<T> {
        // The cast succeeds only when the code's remainder selects the branch that returns the
        // array's iterator.
        return runInstanceOperation(101447) as Iterator<T>
    }
}
