/*
 * Routes a numeric selector to one of several small helpers over booleans, bytes, sequences, pairs
 * and lambdas. Operands arrive as an untyped vararg list. The case is the remainder of i divided
 * by a divisor built from SwitchKey.value(), so a selector only reaches a given helper while that
 * value stays the same. A zero divisor throws ArithmeticException. Each case casts args by
 * position, so wrong types or too few items fail with ClassCastException or an index exception.
 */
package app.flow

import java.util.TreeMap

object IntrinsicDispatch {
    @JvmStatic
    fun dispatch(i: Int, vararg args: Any?): Any? {
        return when (i % (0x3a11b7a xor SwitchKey.value())) {
            3 -> {
                // Folds the array from its last element towards the first
                val flags = args[0] as BooleanArray
                val op = args[1] as (Boolean, Boolean) -> Boolean
                // The fold starts at the index returned here. A negative index skips the fold and
                // yields null. For flags [a, b, c] and index 2, the result is op(a, op(b, c)).
                val idx = ArrayBoundsDispatcher.dispatch(51668, flags) as Int
                if (idx < 0) null else {
                    var acc = flags[idx]
                    var k = idx - 1
                    while (k >= 0) { acc = op(flags[k], acc); k-- }
                    acc
                }
            }
            4 -> {
                // Rotates an unsigned byte left by the low three bits of the count
                val value = args[0] as Byte
                // Masking with 7 keeps the count in 0..7. For value 0x81 and shift 1, (0x81 ushr
                // 7) or (0x81 shl 1) is 0x103, which truncates to byte 0x03.
                val shift = (args[1] as Int) and 7
                (((value.toInt() and 0xFF) ushr (8 - shift)) or (value.toInt() shl shift)).toByte()
            }
            5 -> {
                val pairs = args[0] as Array<Pair<*, *>>
                val map = TreeMap<Any?, Any?>()
                // Keys use natural ordering, so they must be mutually comparable. When keys
                // repeat, the later pair overwrites the earlier one.
                map.putAll(pairs as Array<Pair<Any?, Any?>>)
                map
            }
            6 -> {
                val items = args[0] as Array<*>
                val action = args[1] as (Int, Any?) -> Any?
                var index = 0
                for (item in items) {
                    // Results of action are discarded, and the case always returns null.
                    action(index, item)
                    index++
                }
                null
            }
            7 -> {
                val seq = args[0] as CharSequence
                val action = args[1] as (Int, Char) -> Any?
                val result = ArrayList<Any?>(seq.length)
                var pos = 0
                while (pos < seq.length) {
                    // The list holds one result per character, in position order.
                    result.add(action(pos, seq[pos]))
                    pos++
                }
                result
            }
            8 -> {
                val flags = args[0] as BooleanArray
                val src = args[1] as Iterable<*>
                val transform = args[2] as (Boolean, Any?) -> Any?
                val lim = flags.size
                // Iterables that are not collections get a size hint of 10. The hint never exceeds
                // the flag count.
                val dest = ArrayList<Any?>(minOf((src as? Collection<*>)?.size ?: 10, lim))
                var idx = 0
                // Iteration stops at the shorter input. For 3 flags and 5 source items, dest gets
                // 3 results.
                for (v in src) { if (idx >= lim) break; dest.add(transform(flags[idx], v)); idx++ }
                dest
            }
            9 -> {
                // Clamps an unsigned byte into the range [min, max]
                val x = args[0] as Byte
                var min = args[1] as Byte
                val max = args[2] as Byte
                val mn = min.toInt() and 0xFF
                val mx = max.toInt() and 0xFF
                // Bytes are compared as unsigned values 0..255. For x = 200, min = 10 and max =
                // 100, the result is max. For x = 5 it is min.
                if (mn <= mx) {
                    val xi = x.toInt() and 0xFF
                    if (xi >= mn) {
                        // The var min is reused to hold the result.
                        min = if (xi > mx) max else x
                    }
                    min
                } else {
                    val sb = StringBuilder()
                    val prefixKey = (PrefixKey.value() xor 0x7f6d).toShort()
                    val prefixStep = (PrefixKey.value() xor 0x746e).toShort()
                    val codes = IntArray("".length)
                    val stream = CharReader("")
                    var n = 0
                    while (stream.hasNext()) {
                        val c = stream.next()
                        val codec = CharCodec.of(c)
                        codes[n] = codec.encode(prefixKey + n + codec.decode(c) + prefixStep)
                        n++
                    }
                    // An inverted range builds a message that embeds max and min as unsigned
                    // numbers and ends in a period.
                    sb.append(String(codes, 0, n)).append(max.toUByte().toString())
                    val suffixKeyA = SuffixKey.value()
                    val suffixKeyB = SuffixKey.value()
                    sb.append(StringDecoder.decode("", (suffixKeyA xor 0x78dd).toShort(), (suffixKeyB xor 0x6b15).toShort()))
                        .append(min.toUByte().toString()).append('.')
                    throw IllegalArgumentException(sb.toString())
                }
            }
            else -> null
        }
    }
}
