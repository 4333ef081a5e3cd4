/*
 * Groups small array, range and map helpers behind one static dispatcher, plus a routine that
 * builds a Long from a byte table. Callers pass an integer code and an untyped argument list to
 * dispatchOp. The code is reduced modulo a value that mixes a constant with SeedState.getSeed(),
 * so the branch taken depends on the seed at call time. Each branch casts its arguments by
 * position, and a remainder with no branch yields null.
 */
package app.flow

class ArrayOps {
    companion object {
        @JvmField
        var counter = 0

        // Picks the operation from the remainder of the code against the seeded modulus.
        @JvmStatic
        fun dispatchOp(
            i: Int,
            vararg os: Any?,
        ): Any? =
            when (i % (0x3A11B7A xor SeedState.getSeed())) {
                // Copies a boxed Float array into a primitive FloatArray of the same length,
                // element by element.
                4 -> {
                    val arr = os[0] as Array<Float>
                    FloatArray(arr.size) { idx -> arr[idx] }
                }
                // Returns the highest power of two not above three times the index, with indices
                // below 1 treated as 1; index 5 gives 15 and so 8, and index 0 gives 3 and so 2.
                5 -> {
                    val acc = os[0] as ArrayOps
                    val index = os[1] as Int
                    Integer.highestOneBit(3 * index.coerceAtLeast(1))
                }
                6 -> {
                    val a = os[0] as Float
                    val b = os[1] as Float
                    FloatClosedRange(a, b)
                }
                // Finds the smallest element under the comparator and throws on an empty array.
                // Only a strictly positive compare replaces the minimum, so ties keep the earlier
                // element.
                7 -> {
                    val arr = os[0] as FloatArray
                    val comparator = os[1] as Comparator<Float>
                    if (arr.isEmpty()) throw NoSuchElementException()
                    var min = arr[0]
                    // The inclusive upper bound is whatever ArrayBoundsDispatcher returns for this
                    // array, used directly as the last index read.
                    for (idx in 1..(ArrayBoundsDispatcher.dispatch(55640, arr) as Int)) {
                        val current = arr[idx]
                        if (comparator.compare(min, current) > 0) min = current
                    }
                    min
                }
                // Appends every element that passes the predicate to the caller's collection and
                // returns that same collection.
                9 -> {
                    val arr = os[0] as DoubleArray
                    val dest = os[1] as MutableCollection<Double>
                    val predicate = os[2] as (Double) -> Boolean
                    for (element in arr) if (predicate(element)) dest.add(element)
                    dest
                }
                10 -> {
                    val m = os[0] as Map<Any?, Any?>
                    val predicate = os[1] as (Map.Entry<Any?, Any?>) -> Boolean
                    val result = LinkedHashMap<Any?, Any?>()
                    for (entry in m) {
                        // Keeps only the entries the predicate rejects, in the source map's
                        // iteration order.
                        if (!predicate(entry)) result.put(entry.key, entry.value)
                    }
                    result
                }
                else -> null
            }

        /**
         * Reads eight entries of CombineFlow2.table() at computed indices and packs them most
         * significant first, so the first byte read lands in bits 56 to 63 and the last in bits 0
         * to 7.
         */
        @JvmStatic
        fun readLongFromBytes(): Long {
            val b = CombineFlow2.table()
            var value = ByteConverter.toInt(b[((1048924098.inv() and 0xC44E09E) or (205840542.inv() and 0x3E854FC2)) xor 0x32C1AF2E]).toLong() shl 56
            value += ByteConverter.toInt(b[ConstantSource.value() xor ((1958103193.inv() and 0x3872DE40) or (947052096.inv() and 0x74B64899))]).toLong() shl 48
            value += ByteConverter.toInt(b[SeedSourceFive.value() xor (0x2144CEE2 xor 0xC722AFB9.toInt())]).toLong() shl 40
            value += ByteConverter.toInt(b[0x5A866474 xor 0x5A86640C]).toLong() shl 32
            value += ByteConverter.toInt(b[SeedSourceFive.value() xor (0xDF9ACEB xor 0xEB9FCDBC.toInt())]).toLong() shl 24
            value += ByteConverter.toInt(b[SeedSourceFive.value() xor (0x7F1D8D0E xor 0x997BEC5F.toInt())]).toLong() shl 16
            value += ByteConverter.toInt(b[(2035859098.inv() and 0x7958BEE4) or (2035859172.inv() and 0x7958BE9A)]).toLong() shl 8
            value += ByteConverter.toInt(b[StateTableRandom.nextInt() xor (((-1644688785).inv() and 0x49B602FB) or (1236665083.inv() and 0x9DF80A6F.toInt()))]).toLong()
            return value
        }
    }
}
