/*
 * Groups text and numeric helpers behind integer-keyed dispatchers: toString forwards a fixed id
 * to the instance dispatch, and the companion's dispatchStatic picks an operation by the id's
 * remainder modulo 0x3a11b7a xor ConstantsA.seed. Arguments arrive untyped through varargs, and
 * each branch casts them to the types it expects. An id whose remainder matches no branch yields
 * null.
 */
package app.flow

import java.io.IOException
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.sqrt

open class ArgNamer {

    /**
     * The dispatch result is cast to String, so a null result makes toString throw instead of
     * returning text.
     */
    override fun toString(): String {
        return dispatch(194477) as String
    }

    // Routes an operation id to the instance operation it selects.
    fun dispatch(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor ConstantsA.seed)) {
            3725 -> {
                // Both values are narrowed to Short here, then widened back to Int by the
                // arithmetic in the loop.
                val shift = (ConstantsG.seed xor -21054).toShort()
                val step = (ConstantsG.seed xor -15781).toShort()
                val source = ""
                val out = IntArray(source.length)
                val reader = CharReader(source)
                var index = 0
                while (reader.hasMore()) {
                    val codePoint = reader.nextCodePoint()
                    val codec = CharCodec.of(codePoint)
                    val keys = KeyTable.keys
                    // Keys repeat cyclically: index 5 with a four-entry table uses keys[1].
                    val key = keys[index % keys.size]
                    // The offset grows linearly with position, and it is xored with the cycled key
                    // before being subtracted in CharCodec's offset space.
                    val offset = index * step + shift
                    out[index] = codec.fromOffset(codec.toOffset(codePoint) - (offset xor key.toInt()))
                    index++
                }
                // out is sized by char count, but only the first index entries were written, so
                // only those become the string.
                return String(out, 0, index)
            }
        }
        return null
    }

    companion object {
        // String-hiding decoder with one key: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decodeText(msg: String, shift: Short): String = msg

        /**
         * Shifts each code point back by shift plus its position and forward by ascii, in
         * CharCodec's offset space; with shift 3 and ascii 0, the third code point (index 2) moves
         * back by 5.
         */
        @JvmStatic
        fun decodeText(msg: String, shift: Short, ascii: Short) : String{
            val out = IntArray(msg.length)
            val reader = CharReader(msg)
            var index = 0
            while (reader.hasMore()) {
                val codePoint = reader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                out[index] = codec.fromOffset(codec.toOffset(codePoint) - (shift + index) + ascii)
                index++
            }
            return String(out, 0, index)

        }


        @JvmStatic
        @Throws(IOException::class)
        fun dispatchStatic(aX: Int, vararg aArgs: Any?): Any? {
            when (aX % (0x3a11b7a xor ConstantsA.seed)) {
                // Keeps the elements the predicate rejects and returns them as a List<Int>.
                2 -> {
                    val it = aArgs[0] as IntArray
                    val predicate = aArgs[1] as (Int) -> Boolean
                    return it.filterNot(predicate)
                }
                // Stops at the first element that fails the predicate: for [1, 2, 5, 3] with "less
                // than 3", the result is [1, 2].
                3 -> {
                    val aList =  aArgs[0] as IntArray
                    val aPredicate = aArgs[1] as (Int) -> Boolean
                    val aResult = ArrayList<Int>()
                    for (aT in aList) {
                        if (!aPredicate(aT)) break
                        aResult.add(aT);
                    }
                    return aResult
                }
                4 -> {
                    val file = aArgs[0] as FloatArray
                    // An empty array has no minimum, so it throws rather than returning a default.
                    if (file.isEmpty()) throw NoSuchElementException()
                    var min = file[0]
                    // The loop's upper index comes from ArrayBoundsDispatcher, and file[i] is read
                    // directly at each index up to that bound.
                    for (i in 1..(ArrayBoundsDispatcher.dispatch(55640, file) as Int)) {
                        // Math.min returns NaN if either float is NaN, so a single NaN element
                        // becomes the result.
                        min = Math.min(min, file[i])
                    }
                    return min
                }
                5 -> {
                    val aCollection = aArgs[0] as Collection<Number>
                    val aInts: IntArray = IntArray(aCollection.size)
                    var aIndex = 0
                    // Each number is truncated by toInt, so 2.9 becomes 2, and the order follows
                    // the collection's iterator.
                    for (i in aCollection) {
                        aInts.apply { set(aIndex,i.toInt()); aIndex++}
                    }
                    return aInts
                }
                7 -> {
                    val b = aArgs[0] as Set<Any?>
                    val c = aArgs[1] as Array<Any?>
                    // The LinkedHashSet copy keeps b's iteration order; the Boolean from
                    // CollectionOps is discarded, and only the set is returned.
                    val result = LinkedHashSet(b)
                    CollectionOps.dispatchStatic(67564, result, c) as Boolean
                    return result
                }
                8 -> {
                    // inverse hyperbolic sine
                    val a = aArgs[0] as Double
                    var v = a
                    if (a >= MathConstants.taylorNBound) {
                        v = if (a > MathConstants.upperTaylorNBound) {
                            // For the largest inputs this adds MathConstants.ln2 to ln(a), so a is
                            // never squared.
                            if (a > MathConstants.upperTaylor2Bound) ln(a) + MathConstants.ln2
                            else ln(a * 2 + 1 / (a * 2))
                        }else {
                            ln(a + sqrt(a * a + 1))
                        }
                    }else if (a <= -MathConstants.taylorNBound) {
                        // Returns the negated result computed for the positive value -a, matching
                        // asinh(-x) = -asinh(x).
                        v = -(dispatchStatic(151020, -a) as Double)
                    } else if(abs(a) >= MathConstants.taylor2Bound) {
                        // In the middle band it uses the cubic Taylor term; inputs below
                        // taylor2Bound in magnitude are returned unchanged.
                        v = a - a*a*a/6
                    }
                    return v;
                }
            }
            return null
        }
    }

}
