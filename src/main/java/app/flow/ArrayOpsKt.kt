/*
 * Runs one of five array and collection routines chosen by an integer code. The routines are
 * index-aware filtering of an IntArray, picking the LongArray element with the smallest key, an
 * IntArray maximum seeded by a start value, summing selector results as doubles, and taking
 * trailing elements of an IntArray. Arguments arrive untyped in a vararg and are cast inside each
 * branch, so wrong argument types surface as ClassCastException. An unmatched code yields null.
 */
package app.flow

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holds no instance state; all behavior lives in the companion.
 */
class ArrayOpsKt() {

    /**
     * The marker is ignored and construction delegates to the primary constructor.
     */
    constructor(marker: DefaultConstructorMarker?) : this()

    companion object {
        @JvmField
        var value: Double = 0.0

        @JvmField
        var text: String = ""

        /** The empty pattern that CommandStarter.hasLongToken splits a line by. */
        @JvmField
        val emptyString: String = ""

        // The operation is picked by the code modulo a runtime key.
        @JvmStatic
        fun dispatchFn(code: Int, vararg args: Any?): Any? = when (code % (0x3A11B7A xor ConstantsA.getSeed())) {
            4 -> {
                val source = args[0] as IntArray
                val pred = args[1] as (Int, Int) -> Boolean
                val dest = ArrayList<Int>()
                // pred receives both the index and the value, for example [7, 8, 9] with an
                // even-index predicate yields [7, 9].
                for (i in source.indices) {
                    if (pred(i, source[i])) dest.add(source[i])
                }
                dest
            }
            6 -> {
                val source = args[0] as LongArray
                val keySel = args[1] as (Long) -> Comparable<Any?>
                // An empty array throws NoSuchElementException rather than returning null.
                if (source.isEmpty()) throw java.util.NoSuchElementException()
                var best = source[0]
                val lastIndex = source.lastIndex
                // A single-element array returns that element without ever calling keySel.
                if (lastIndex != 0) {
                    var bestKey = keySel(best)
                    for (i in 1..lastIndex) {
                        val candidate = source[i]
                        val key = keySel(candidate)
                        // Strict greater-than keeps the earliest element among equal keys, so keys
                        // 3, 1, 1 pick the element at index 1.
                        if (bestKey.compareTo(key) > 0) {
                            bestKey = key
                            best = candidate
                        }
                    }
                }
                best
            }
            7 -> {
                // first acts as a floor on the result: with first = 5 and [3, 9] the answer is 9,
                // and with an empty array it stays 5.
                var first = args[0] as Int
                val src = args[1] as IntArray
                val sz = src.size
                for (i in 0 until sz) {
                    if (src[i] > first) first = src[i]
                }
                first
            }
            8 -> {
                val iterable = args[0] as Iterable<*>
                val sel = args[1] as (Any?) -> Number
                var sum = 0.0
                val it = iterable.iterator()
                // Each selected number is widened to Double; an empty iterable gives 0.0.
                while (it.hasNext()) sum += sel(it.next()).toDouble()
                sum
            }
            9 -> {
                val segment = args[0] as IntArray
                val rotation = args[1] as Int
                // The message lambda runs only when rotation is negative, and require then throws
                // IllegalArgumentException carrying that message.
                require(rotation >= 0) {
                    val prefix = ArgChecker.decodeText("", (ConstantsC.getValue() xor 0xFFFFBF22.toInt()).toShort())
                    val key = (ConstantsB.getValue() xor 0x1633).toShort()
                    val buf = IntArray("".length)
                    var count = 0
                    val it = CharReader("")
                    while (it.hasNext()) {
                        val cp = it.nextChar()
                        val codec = CharCodec.forCode(cp)
                        buf[count] = codec.mapChar(codec.encodedLength(cp) - (key.toInt() xor count))
                        count++
                    }
                    "$prefix$rotation${String(buf, 0, count)}"
                }
                if (rotation == 0) {
                    emptyList<Int>()
                } else {
                    val n = segment.size
                    if (rotation >= n) {
                        IntArrayOps.dispatch(158964, segment) as List<*>
                    } else if (rotation == 1) {
                        listOf(segment[n - 1])
                    } else {
                        // Copies the final rotation elements in order; with n = 5 and rotation = 2
                        // it reads indices 3 and 4.
                        val res = ArrayList<Int>(rotation)
                        for (i in (n - rotation) until n) res.add(segment[i])
                        res
                    }
                }
            }
            else -> null
        }
    }
}
