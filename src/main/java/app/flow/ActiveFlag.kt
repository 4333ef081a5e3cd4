/*
 * Wraps a boolean flag behind code-based dispatch. The instance dispatcher returns the flag or its
 * string form. The static dispatcher routes codes to small byte, int, text and map helpers,
 * casting the untyped vararg arguments for each case. Unknown codes yield null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.random.Random

class ActiveFlag(val active: Boolean) : ActiveDispatchable {
    override fun isActive(): Boolean = active

    override fun toString(): String {
        return StringBuilder()
            .append("")
            .append(if (isActive()) "" else "")
            .append('}')
            .toString()
    }

    // Selector codes are taken modulo 3974.
    override fun dispatch(x: Int, vararg y: Any?): Any? {
        // Kotlin's % keeps the sign of x, so a negative code never matches and yields null.
        return when (x % 3974) {
            1969 -> active
            3725 -> toString()
            else -> null
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchStatic(x: Int, vararg y: Any?): Any? {
            when (x % 3974) {
                // Flattens the bytes in order, appending every item each byte maps to. For
                // example, two bytes mapped to two items each give a list of four.
                2 -> {
                    val bytes = y[0] as ByteArray
                    val transform = y[1] as (Byte) -> Iterable<Any?>
                    val list = ArrayList<Any?>()
                    for (b in bytes) {
                        list.addAll(transform(b))
                    }
                    return list
                }
                3 -> {
                    val ints = y[0] as IntArray
                    // Larger arrays go into an insertion-ordered set, so duplicates collapse and
                    // the first occurrence wins: [3, 1, 3] gives {3, 1}.
                    return when (ints.size) {
                        0 -> emptySet<Int>()
                        1 -> setOf(ints[0])
                        else -> ints.toCollection(LinkedHashSet<Int>(mapCapacity(ints.size)))
                    }
                }
                4 -> {
                    val bytes = y[0] as ByteArray
                    val random = y[1] as Random
                    // An empty array returns null before nextInt(0) could throw.
                    if (bytes.isEmpty()) {
                        return null
                    }
                    return bytes[random.nextInt(bytes.size)]
                }
                5 -> {
                    val sequence = y[0] as CharSequence
                    val length = y[1] as Int
                    val padChar = y[2] as Char
                    if (length < 0) {
                        throw IllegalArgumentException("" + length + "")
                    }
                    // A target no longer than the input returns the whole sequence, never
                    // truncated.
                    if (length <= sequence.length) {
                        return sequence.subSequence(0, sequence.length)
                    }
                    val builder = StringBuilder(length)
                    builder.append(sequence)
                    // Runs length minus input length times: "ab" to length 5 appends three pad
                    // characters.
                    for (i in 1..(length - sequence.length)) {
                        builder.append(padChar)
                    }
                    return builder
                }
                6 -> {
                    val map = y[0] as Map<*, *>
                    val action = y[1] as (Map.Entry<*, *>) -> Any?
                    for (entry in map.entries) {
                        // The action's results are discarded, and the same map is returned.
                        action(entry)
                    }
                    return map
                }
                else -> {
                    return null
                }
            }
        }
    }
}
