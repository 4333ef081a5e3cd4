/*
 * Orders Constructor objects so that more parameters sort first, through a comparator that routes
 * compare via a token branch. The companion adds token-selected reductions over arrays and sets,
 * including an inverse hyperbolic cosine with separate ranges for accuracy. It also has a routine
 * that rebuilds a string by shifting each code point back by an amount tied to its position. As in
 * the other dispatchers, the branch is the token modulo a divisor derived from
 * SeedState.getSeed().
 */
package app.flow

import java.lang.reflect.Constructor
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import kotlin.collections.ArrayList
import kotlin.comparisons.compareValues
import kotlin.sequences.Sequence

/**
 * Comparator for constructor parameter count.
 */
class IndexedChecker : Comparator<Any?> {

    override fun compare(left: Any?, right: Any?): Int =
        dispatchCompare(0x7F8C, left, right) as Int

    private fun dispatchCompare(token: Int, vararg args: Any?): Any? {
        val branch = token % (SeedState.getSeed() xor 0x3a11b7a)
        return when (branch) {
            // The arguments are swapped to get descending order: a 3-parameter left and
            // 1-parameter right give compareValues(1, 3) < 0, so left sorts first.
            860 -> compareValues(
                (args[1] as Constructor<*>).parameterTypes.size,
                (args[0] as Constructor<*>).parameterTypes.size
            )
            else -> null
        }
    }

    fun dispatch(token: Int, vararg args: Any?): Any? = dispatchCompare(token, *args)

    companion object {
        @JvmStatic
        fun dispatchReduce(token: Int, vararg args: Any?): Any? {
            val branch = token % (SeedState.getSeed() xor 0x3a11b7a)
            return when (branch) {
                2 -> {
                    val array = args[0] as Array<Double>
                    // An empty array throws, and otherwise the minimum is found pairwise, so one
                    // NaN makes the result NaN.
                    if (array.isEmpty()) throw NoSuchElementException()
                    var current = array[0]
                    for (i in 1..array.lastIndex) {
                        current = minOf(current, array[i])
                    }
                    current
                }
                3 -> {
                    val x = args[0] as Double
                    // Computes acosh(x), which is undefined below 1 and so returns NaN there.
                    if (x < 1.0) {
                        Double.NaN
                    } else if (x > MathConstants.THRESHOLD_HIGH) {
                        // For large x this uses ln(x) plus an offset instead of ln(x + sqrt(x*x -
                        // 1)), so x*x cannot overflow.
                        MathConstants.LOG_OFFSET + kotlin.math.ln(x)
                    } else {
                        val term = x - 1.0
                        if (term >= MathConstants.SQRT_LIMIT) {
                            kotlin.math.ln(x + kotlin.math.sqrt(x * x - 1.0))
                        } else {
                            // Near 1 this uses sqrt(2)·(t − t³/12) with t = sqrt(x − 1), and drops
                            // the cubic term when t is tiny. For x = 1, t = 0 and the result is 0.
                            val core = kotlin.math.sqrt(term).let {
                                if (it >= MathConstants.SERIES_LIMIT) {
                                    it - (it * it * it) / 12.0
                                } else {
                                    it
                                }
                            }
                            kotlin.math.sqrt(2.0) * core
                        }
                    }
                }
                4 -> {
                    val array = args[0] as FloatArray
                    val predicate = args[1] as Function1<Any?, Boolean>
                    val out = ArrayList<Any>()
                    for (value in array) {
                        // Keeps only the values the predicate rejects, boxed in original order.
                        if (!predicate(value)) {
                            out.add(value)
                        }
                    }
                    out
                }
                5 -> {
                    val array = args[0] as FloatArray
                    val predicate = args[1] as Function1<Any?, Boolean>
                    val out = ArrayList<Any>()
                    for (value in array) {
                        // Stops at the first value that fails: [1,2,5,1] with "< 3" gives [1,2].
                        if (!predicate(value)) break
                        out.add(value)
                    }
                    out
                }
                6 -> {
                    val current = args[0] as Set<Any>
                    val predicate = args[1] as Sequence<Any?>
                    // The input set is copied first so it is never changed. The Boolean from
                    // runOperation is discarded, and the copy is returned.
                    val result = LinkedHashSet(current)
                    CollectionOps.runOperation(369585, result, predicate) as Boolean
                    result
                }
                else -> null
            }
        }

        /**
         * Decodes a scrambled string: each code point is shifted down by three times [shift] plus its position.
         */
        @JvmStatic
        fun unscramble(text: String, shift: Short): String {
            val buffer = IntArray(text.length)
            var index = 0
            val iterator = CharReader(text)
            while (iterator.hasNext()) {
                val cp = iterator.nextChar()
                val charClass = CharCodec.forCode(cp)
                // Each output value is encodedLength(cp) minus (3·shift + index). With shift 2,
                // the character at index 4 is lowered by 10 before mapChar.
                buffer[index] = charClass.mapChar(charClass.encodedLength(cp) - (shift + shift + shift + index))
                index++
            }
            // Only the first index slots that were filled are turned into the string.
            return String(buffer, 0, index)
        }

    }
}
