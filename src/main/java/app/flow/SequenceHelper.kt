/*
 * Wraps a sequence so that iterating it lazily maps each element through transform. A companion
 * dispatcher runs one of several array, collection and string helpers, chosen by an integer
 * selector. The selector is reduced modulo a value derived from DispatchKey.seed(). Selectors that
 * match no case yield null.
 */
package app.flow

import java.util.SortedSet
import java.util.TreeSet

class SequenceHelper<T>(val source: Sequence<T>, val transform: (T) -> T) : Sequence<T> {
    /**
     * If the selector does not reduce to the mapping case, dispatchIterator returns null and the
     * !! throws NullPointerException.
     */
    override fun iterator(): Iterator<T> = dispatchIterator(240537)!!
    // Selects the operation from the remainder of the code.
    private fun dispatchIterator(i: Int, vararg args: Any?): Iterator<T>? =
        when(i % (0x3a11b7a xor DispatchKey.seed())) {
            2097 -> source.map(transform).iterator()
            else -> null
        }
    fun dispatch(i: Int, vararg args: Any?): Any? = dispatchIterator(i, *args)
    companion object {
        @Suppress("UNCHECKED_CAST")
        internal fun dispatchOperation(i: Int, vararg args: Any?): Any? =
            when(i % (0x3a11b7a xor DispatchKey.seed())) {
                2 -> {
                    val ds = args[0] as DoubleArray
                    // The result of ArrayDecryptor.dispatchArrayOp, given the array and a fresh
                    // TreeSet, is cast to SortedSet.
                    val sortedValues = ArrayDecryptor.dispatchArrayOp(135125, ds, TreeSet<Double>()) as SortedSet<Double>
                    sortedValues
                }
                3 -> {
                    val text = args[0] as String
                    val predicate = args[1] as (Char) -> Boolean
                    val length = text.length
                    var start = 0; var end = length - 1; var phase = 0
                    // This strips matching characters from the front, then from the back. For
                    // "xxabxx" with predicate c == 'x', start stops at 2 and end stops at 3,
                    // giving "ab". If every character matches, start passes the end and the result
                    // is empty.
                    while (start <= end) { val cur = if (phase == 0) text[start] else text[end]; if (predicate(cur)) { if (phase == 0) start++ else end-- } else { if (phase == 0) phase = 1 else break } }
                    text.substring(start, end + 1)
                }
                4 -> {
                    val array = args[0] as LongArray
                    var acc = args[1]; val operation = args[2] as (Int, Long, Any?) -> Any?
                    val size = array.size
                    // This is a right fold over indices from last to first, and an empty array
                    // returns the initial accumulator.
                    for (idx in (size - 1) downTo 0) acc = operation(idx, array[idx], acc)
                    acc
                }
                5 -> {
                    val target = args[0] as MutableCollection<Any?>
                    val other = args[1] as Iterable<Any?>
                    // Returns whether target changed.
                    target.retainAll(other)
                }
                6 -> {
                    val array = args[0] as BooleanArray
                    val operation = args[1] as (Boolean, Boolean) -> Boolean
                    val lastIndex = array.lastIndex
                    // An empty array has nothing to reduce, so it throws instead.
                    if (lastIndex >= 0) {
                        var acc = array[lastIndex]
                        // Reduces from the right, so [a, b, c] gives operation(a, operation(b,
                        // c)).
                        for (i2 in (lastIndex - 1) downTo 0) acc = operation(array[i2], acc)
                        acc
                    } else {
                        // Decodes the exception message.
                        val mask = (MessageKey.value() xor 0xffff86e6.toInt()).toShort()
                        val offset = (MessageKey.value() xor 0xfffffac9.toInt()).toShort()
                        val codes = IntArray("".length)
                        val cursor = CharReader("")
                        var count = 0
                        while (cursor.hasMore()) {
                            val ch = cursor.nextCode()
                            val codec = CharCodec.of(ch)
                            codes[count] = codec.encode(codec.decode(ch) - (mask + count) - offset)
                            count++
                        }
                        throw UnsupportedOperationException(String(codes, 0, count))
                    }
                }
                7 -> {
                    val chars = args[0] as CharSequence
                    var acc = args[1]; val operation = args[2] as (Any?, Char) -> Any?
                    val length = chars.length
                    // This is a left fold from the first character.
                    for (i2 in 0..<length) acc = operation(acc, chars[i2])
                    acc
                }
                8 -> {
                    val keys = args[0] as IntArray
                    val values = args[1] as Array<*>
                    val keyCount = keys.size; val valueCount = values.size; val size = minOf(keyCount, valueCount)
                    // Pairs are cut to the shorter input, so keys [1, 2, 3] with values [p, q]
                    // give [(1, p), (2, q)].
                    List(size) { keys[it] to values[it] }
                }
                else -> null
            }
    }
}
