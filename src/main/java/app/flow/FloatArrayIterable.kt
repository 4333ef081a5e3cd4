/*
 * Wraps a FloatArray as an Iterable<Float> and carries a set of array helpers chosen by an integer
 * code. Both the instance and companion dispatchers reduce the code modulo a value built from
 * SaltRegister75.seed() and branch on the remainder. A remainder with no branch yields null.
 * iterator() sends a fixed code through the instance dispatcher, whose matching branch returns
 * values.iterator().
 */
package app.flow

class FloatArrayIterable(
    @JvmField
    val values: FloatArray
) : Iterable<Float> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Float> = dispatchInstance(363731) as Iterator<Float>

    private fun dispatchInstance(n: Int, vararg args: Any?): Any? {
        when (n % (0x3a11b7a xor SaltRegister75.seed())) {
            2097 -> return values.iterator()
            else -> return null
        }
    }

    /**
     * Passes the code and arguments on unchanged to the private dispatcher, giving outside callers
     * the same branch table.
     */
    fun dispatch(n: Int, vararg args: Any?): Any? = dispatchInstance(n, *args)

    companion object {
        @JvmStatic
        fun mixBits(i: Int, l: Long): Int {
            // The Long argument plays no part; for i = 1 the shift gives 128, which is then XORed
            // with the seed-derived mask.
            val shifted = i shl 7
            val mask = SaltRegister75.seed() xor (0x22130e3e xor 0xd2e5bf83.toInt())
            return mask xor shifted
        }

        @JvmStatic
        fun dispatchStatic(n: Int, vararg args: Any?): Any? {
            when (n % (0x3a11b7a xor SaltRegister75.seed())) {
                // Finds the smallest char; an empty array returns null instead of a Char.
                3 -> {
                    val source = args[0] as CharArray
                    if (source.isEmpty()) return null
                    var minValue = source[0]
                    // The scan bound comes from ArrayDispatch, and the loop reads source at every
                    // index up to that bound.
                    val lastIndex = ArrayDispatch.dispatch(210626, source) as Int
                    for (index in 1..lastIndex) {
                        val candidate = source[index]
                        if (minValue > candidate) {
                            minValue = candidate
                        }
                    }
                    return minValue
                }
                5 -> {
                    val bytes = args[0] as ByteArray
                    @Suppress("UNCHECKED_CAST")
                    val result = args[1] as MutableCollection<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[2] as (Int, Byte) -> Boolean
                    var index = 0
                    for (value in bytes) {
                        // The predicate sees each byte's position counted from 0, taken before the
                        // increment.
                        val next = index + 1
                        if (predicate(index, value)) {
                            result.add(value)
                        }
                        index = next
                    }
                    return result
                }
                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    val source = args[0] as Iterable<Number>
                    var total = 0L
                    for (value in source) {
                        // Each Number goes through toLong, so fractional parts are truncated and
                        // an overflowing sum wraps.
                        total += value.toLong()
                    }
                    return total
                }
                7 -> {
                    var maxValue = args[0] as Short
                    val shorts = args[1] as ShortArray
                    for (value in shorts) {
                        // Starts from the caller's Short, so an empty array returns that starting
                        // value unchanged.
                        maxValue = Math.max(maxValue.toInt(), value.toInt()).toShort()
                    }
                    return maxValue
                }
                8 -> {
                    val bytes = args[0] as ByteArray
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[1] as (Byte) -> Boolean
                    var index = bytes.lastIndex
                    // Walks back from the end to the last byte failing the predicate and keeps
                    // everything up to it; for [1, 2, 0, 0] with "is zero" this stops at index 1
                    // and returns [1, 2].
                    while (-1 < index) {
                        if (!predicate(bytes[index])) {
                            return bytes.take(index + 1)
                        }
                        index--
                    }
                    // Every byte matched the predicate, or the array was empty.
                    return emptyList<Byte>()
                }
                else -> return null
            }
        }
    }
}
