/*
 * Iterates an AbstractList by position and offers static int, char and text helpers selected by a
 * numeric code. hasNext, remove and next each pass a fixed code to the private dispatcher. The
 * dispatcher picks a case from the remainder of that code against a value derived from
 * KeySeed.key(). The mutable index field is the only state that next and hasNext share.
 * invokeReflectively builds a class name and a method name code by code through CharCodec, then
 * calls that method statically.
 */
package app.flow

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import kotlin.collections.AbstractList

open class IndexedListIterator2<T>(
    @JvmField val list: AbstractList<T>,
) : Iterator<T> {

    companion object {
        // Resolves a class and a static method from encoded names and runs the method.
        @JvmStatic
        @Throws(Throwable::class)
        fun invokeReflectively() {
            val seedMask = KeySeed.key() xor 0x3a16711
            val seed = KeySeed.key()
            // Converting to Short keeps only the low 16 bits, so the shift is sign-extended into
            // -32768..32767 when it is used as an Int.
            val classShift = (seed xor seedMask).toShort()
            val classStep = (KeySeed.key() xor ((0x51cbcc49 or 0x51cb8f09) and (1372310601.inv() or 1372294921.inv()))).toShort()
            val classCodes = IntArray("".length)
            val classReader = CharReader("")
            var classLength = 0
            while (classReader.hasMore()) {
                val code = classReader.nextCode()
                val codec = CharCodec.of(code)
                // Each code is decoded, offset and re-encoded, so character k is offset by k *
                // classStep xor classShift, and the first character gets classShift alone.
                classCodes[classLength] = codec.encode(codec.decode(code) + (classLength * classStep xor classShift.toInt()))
                classLength++
            }
            val target = Class.forName(String(classCodes, 0, classLength))

            val methodMask = KeyMask.key() xor -733076680
            val methodShift = (methodMask xor KeySalt.key()).toShort()
            val methodCodes = IntArray("".length)
            val methodReader = CharReader("")
            var methodLength = 0
            while (methodReader.hasMore()) {
                val code = methodReader.nextCode()
                val codec = CharCodec.of(code)
                // Method-name characters are shifted back by methodShift plus their position, a
                // running offset with no XOR mixing.
                methodCodes[methodLength] = codec.encode(codec.decode(code) - (methodShift + methodLength))
                methodLength++
            }
            // The lookup passes no parameter types, so only a zero-argument method declared on
            // that class matches, and invoking it with null requires it to be static.
            val method = target.getDeclaredMethod(String(methodCodes, 0, methodLength))
            try {
                method.isAccessible = true
                method.invoke(null)
            } catch (e: InvocationTargetException) {
                // Rethrowing the cause lets callers see the method's own exception instead of the
                // reflection wrapper.
                throw e.cause!!
            }
        }

        // The case is picked by the remainder against a runtime key.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalUnsignedTypes::class)
        operator fun invoke(i: Int, vararg args: Any?): Any? {
            // Only remainders 2, 4, 5 and 6 set a result, and any other remainder returns null.
            val result: Any?
            when (i % (0x3a11b7a xor KeySeed.key())) {
                2 -> {
                    val it = (args[0] as IntArray)
                    val keySelector = (args[1] as (Int) -> Any?)
                    // A LinkedHashMap keeps keys in first-seen order, e.g. [1, 2, 3] with key x %
                    // 2 gives {1=[1, 3], 0=[2]}.
                    val answer = LinkedHashMap<Any?, MutableList<Int>>()
                    for (element in it) {
                        val key = keySelector(element)
                        val list = answer.getOrPut(key) { ArrayList() }
                        list.add(element)
                    }
                    result = answer
                }
                4 -> {
                    // The comparison is unsigned, so negatives rank highest: starting at 1 over
                    // [-1, 5] keeps -1, because it reads as 4294967295.
                    var max = (args[0] as Int).toUInt()
                    val other = (args[1] as IntArray).asUIntArray()
                    for (index in 0 until other.size) {
                        val element = other[index]
                        if (max < element) {
                            max = element
                        }
                    }
                    result = max.toInt()
                }
                5 -> {
                    val text = args[0] as CharSequence
                    var accumulator = args[1]
                    val operation = args[2] as (Any?, Char) -> Any?
                    if (text.length == 0) {
                        result = listOf(accumulator)
                    } else {
                        // The initial accumulator always comes first, so an empty text yields only
                        // it; for "ab" with an operation adding 1 from 0, the list is [0, 1, 2].
                        val list = ArrayList<Any?>(text.length + 1)
                        list.add(accumulator)
                        var index = 0
                        while (index < text.length) {
                            accumulator = operation(accumulator, text[index])
                            list.add(accumulator)
                            index++
                        }
                        result = list
                    }
                }
                6 -> {
                    val chars = args[0] as CharArray
                    if (chars.size == 0) {
                        // An empty input array is returned itself, not a new one.
                        result = chars
                    } else {
                        val reversed = CharArray(chars.size)
                        val lastIndex = ArrayBoundsDispatcher.dispatch(210626, chars) as Int
                        for (index in 0..lastIndex) {
                            reversed[lastIndex - index] = chars[index]
                        }
                        result = reversed
                    }
                }
                else -> return null
            }
            return result
        }
    }


    /**
     * Position of the next element; one dispatcher case reads and post-increments it, and another
     * compares it with list.size.
     */
    @JvmField
    var index = 0

    /**
     * Which case each fixed code reaches depends on the runtime remainder, and a code matching no
     * case makes dispatcher return null.
     */
    override fun hasNext(): Boolean = dispatcher(307874) as Boolean

    fun remove() {
        dispatcher(146243)
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        return dispatcher(14135) as T
    }

    fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatcher(i, *args)
    }

    private fun dispatcher(i: Int, vararg args: Any?): Any? {
        when (i % (0x3a11b7a xor KeySeed.key())) {
            3179 -> {
                val shift = (KeySeed.key() xor 0x5e2b).toShort()
                val codes = IntArray("".length)
                val reader = CharReader("")
                var count = 0
                while (reader.hasMore()) {
                    val code = reader.nextCode()
                    val codec = CharCodec.of(code)
                    // Each code is shifted back by three times shift plus its position.
                    codes[count] = codec.encode(codec.decode(code) - (shift + shift + shift + count))
                    count++
                }
                throw UnsupportedOperationException(String(codes, 0, count))
            }
            2213 -> {
                // Checking first makes a read past the end raise NoSuchElementException instead of
                // an index error from the list.
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                
            return list[index++]
            }
            1876 -> return index < list.size
        
        }
        return null
    }
}
