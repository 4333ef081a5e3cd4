/*
 * Runs several array operations through one static entry point, dispatch, which picks a branch
 * from an integer code and reads that branch's operands from the vararg list by position. The
 * branches build a set from an object array, find the first double matching a predicate, return
 * the only element of a float array, and test whether every byte matches a predicate. Each operand
 * must have the exact type its branch casts to, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

class ArrayOps7(@JvmField val value: Any?, @JvmField val items: Array<Item>) {

    companion object {
        @JvmStatic
        fun dispatch(i: Int, vararg os: Any?): Any? {
            // The branch is the remainder of i by a divisor derived from the seed; any remainder
            // without a branch returns null, including the zero or negative remainders a negative
            // i gives.
            when (i % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    val os1 = os[0] as Array<*>
                    // mapCapacity sizes the LinkedHashSet for the array's length, and a
                    // LinkedHashSet keeps its elements in the order they are added.
                    val mapCapacity = mapCapacity(os1.size)
                    return ArgChecker.mapTo(278187, os1, LinkedHashSet<Any?>(mapCapacity)) as Set<*>
                }
                3 -> {
                    val ds = os[0] as DoubleArray
                    @Suppress("UNCHECKED_CAST")
                    val predicate = os[1] as (Double) -> Boolean
                    // Linear scan for the first match, giving -1 when nothing matches; for [1.0,
                    // 2.5, 3.0] and the predicate x > 2 the result is 1, and an empty array gives
                    // -1.
                    var index = 0
                    while (true) {
                        if (index >= ds.size) {
                            index = -1
                            break
                        }
                        if (predicate(ds[index])) {
                            break
                        }
                        index++
                    }
                    return index
                }
                6 -> {
                    val fs = os[0] as FloatArray
                    // An array of exactly one element returns that element, while any other size
                    // throws.
                    if (fs.size != 0) {
                        if (fs.size == 1) {
                            return fs[0]
                        }
                        // Decodes the message for an array with more than one element.
                        val key = (SeedState.getSeed() xor 0x5735).toShort()
                        val out = IntArray("".length)
                        val reader = CharReader("")
                        var n = 0
                        while (reader.hasNext()) {
                            val cp = reader.next()
                            val codec = CharCodec.of(cp)
                            // Each code point is shifted back by key xor its position n, so the
                            // shift changes from one character to the next.
                            out[n] = codec.encode(codec.decode(cp) - (key.toInt() xor n))
                            n++
                        }
                        throw IllegalArgumentException(String(out, 0, n))
                    }
                    // Decodes the message for an empty array.
                    val key1 = (AuxSeedState.getSeed() xor 0xffffcb7b.toInt()).toShort()
                    val key2 = (AuxSeedState.getSeed() xor 0xffffa52b.toInt()).toShort()
                    val out = IntArray("".length)
                    val reader = CharReader("")
                    var n = 0
                    while (reader.hasNext()) {
                        val cp = reader.next()
                        val codec = CharCodec.of(cp)
                        out[n] = codec.encode(codec.decode(cp) - (key1 + n) - key2)
                        n++
                    }
                    throw NoSuchElementException(String(out, 0, n))
                }
                7 -> {
                    val bytes = os[0] as ByteArray
                    @Suppress("UNCHECKED_CAST")
                    val predicate = os[1] as (Byte) -> Boolean
                    // allMatch becomes true only if the scan passes the last byte, so an empty
                    // array gives true and the first failing byte stops the scan with false.
                    var allMatch = false
                    var index = 0
                    while (true) {
                        if (index >= bytes.size) {
                            allMatch = true
                            break
                        }
                        if (!predicate(bytes[index])) {
                            break
                        }
                        index++
                    }
                    return allMatch
                }
                else -> return null
            }
        }
    }
}
