/*
 * Wraps a source sequence and a two-argument transform as a Sequence whose iterator comes from a
 * marker-driven helper, and provides a static marker-driven routine with small array and
 * collection helpers. Both helpers reduce their marker modulo a value derived from SwitchKey.key()
 * and branch on the remainder, returning null when no branch matches. The static helpers cover the
 * last elements of a ShortArray, the largest of three comparables, index-aware filtering, a
 * minimum-by search over a BooleanArray, and a float sum.
 */
package kd

import kotlin.comparisons.maxOf
import kotlin.collections.emptyList
import kotlin.collections.listOf
import app.flow.ArrayBoundsDispatcher
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DispatchBase
import app.flow.MessageKey
import app.flow.StringDecoderC
import app.flow.SwitchKey
import app.flow.TextKey

/**
 * Both constructor values are exposed as JVM fields; iteration goes through newIterator, and the
 * DispatchBase entry point forwards to the same helper.
 */
class MappedSequence(@JvmField val sequence: Sequence<Any?>,
                     @JvmField val transform: Function2<Any?, Any?, Any?>
) : Sequence<Any?>, DispatchBase {
    companion object {
        // Static helpers for short, boolean and comparable arguments, selected by the marker value.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun runStatic(marker: Int, vararg os: Any?): Any? {
            // The divisor depends on SwitchKey.key() at run time, so the same marker can pick
            // different branches if that key changes.
            when (marker % (0x3a11b7a xor SwitchKey.key())) {
                // Returns the last count elements in their original order; for example, a
                // 5-element array with count 2 yields the elements at indices 3 and 4.
                2 -> {
                    val array = os[0] as ShortArray
                    val count = os[1] as Int
                    if (count >= 0) {
                        if (count == 0) {
                            return emptyList<Short>()
                        }
                        val length = array.size
                        if (count >= length) {
                            // When count covers the whole array, the list comes from
                            // ListOps.dispatch, so its exact type depends on that call.
                            return ListOps.dispatch(123198, array) as List<*>
                        }
                        if (count == 1) {
                            return listOf(array[length - 1])
                        }
                        val list = ArrayList<Short>(count)
                        for (index in length - count until length) {
                            list.add(array[index])
                        }
                        return list
                    }
                    // A negative count builds a message from a decoded prefix, the count and a
                    // suffix decoded one character at a time, then throws
                    // IllegalArgumentException.
                    val builder = StringBuilder()
                    val prefixKey = (MessageKey.key() xor 0x570f).toShort()
                    val prefix = StringDecoderC.decode("", prefixKey, (MessageKey.key() xor 0x547d).toShort())
                    val message = builder.append(prefix).append(count)
                    val suffixKey = (TextKey.key() xor 0x7fc0).toShort()
                    // Holds one output code per input character, so the suffix can never be longer
                    // than its source text.
                    val suffixCodes = IntArray("".length)
                    val suffixReader = CharReader("")
                    var suffixLength = 0
                    while (suffixReader.hasNext()) {
                        val code = suffixReader.nextChar()
                        val codec = CharCodec.forCode(code)
                        val decoded = codec.encodedLength(code)
                        suffixCodes[suffixLength] = codec.mapChar(suffixKey + suffixLength + decoded)
                        suffixLength++
                    }
                    val fullMsg = message.append(String(suffixCodes, 0, suffixLength)).toString()
                    throw IllegalArgumentException(fullMsg)
                }
                3 -> {
                    val first = os[0] as Comparable<Any?>
                    val second = os[1] as Comparable<Any?>
                    val third = os[2] as Comparable<Any?>
                    // Compares second with third first, then compares first with that result.
                    return maxOf(first, maxOf(second, third))
                }
                // Keeps every element for which predicate(index, element) is true, preserving
                // order; index always equals the current array position.
                4 -> {
                    val array = os[0] as ShortArray
                    val predicate = os[1] as Function2<Int, Short, Boolean>
                    val result = ArrayList<Short>()
                    val length = array.size
                    var position = 0
                    var index = 0
                    while (position < length) {
                        val item = array[position]
                        val nextIndex = index + 1
                        if (predicate(index, item)) {
                            result.add(item)
                        }
                        position++
                        index = nextIndex
                    }
                    return result
                }
                // Returns the element with the smallest selector value; an empty array throws
                // NoSuchElementException.
                6 -> {
                    val array = os[0] as BooleanArray
                    val selector = os[1] as Function1<Boolean, Comparable<Any?>>
                    if (array.isEmpty()) throw NoSuchElementException()
                    var minElement = array[0]
                    val lastIndex = ArrayBoundsDispatcher.dispatch(51668, array) as Int
                    // With a bound of 0, the first element is returned without calling the
                    // selector.
                    if (lastIndex != 0) {
                        var minimumValue = selector(minElement)
                        for (index in 1..lastIndex) {
                            val element = array[index]
                            val value = selector(element)
                            // The strict comparison keeps the earliest of equal minima, so with
                            // true mapped to 1 and false mapped to 0, the array [true, false]
                            // yields false.
                            if (minimumValue.compareTo(value) > 0) {
                                minElement = element
                                minimumValue = value
                            }
                        }
                    }
                    return minElement
                }
                // Adds every number as a Float, and an empty iterable gives 0f.
                7 -> {
                    val numbers = os[0] as Iterable<Number>
                    var sum = 0f
                    for (number in numbers) sum += number.toFloat()
                    return sum
                }
                else -> return null
            }
        }
    }

    private fun newIterator(marker: Int, vararg os: Any?): Any? {
        when (marker % (0x3a11b7a xor SwitchKey.key())) {
            // Builds a StringDecoderC around this instance; the caller treats the result as the
            // iterator.
            2097 -> return StringDecoderC(this)
            else -> return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> {
        // Uses a fixed marker, and a null result makes the non-null cast throw.
        return newIterator(208745) as Iterator<Any?>
    }

    /**
     * Passes the marker and arguments unchanged to newIterator.
     */
    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return newIterator(i, *os)
    }
}
