/*
 * Wraps a downstream flow collector so that each emitted value goes through a suspending
 * transform, and only non-null results are passed on. emit hands its raw continuation to an
 * integer-keyed dispatcher, which starts transformAndEmit directly in that continuation. The
 * companion uses the same modular dispatch to select small array helpers: filtering bytes,
 * converting collections to short arrays, finding a minimum byte and unboxing characters. It also
 * loads native libraries and rebuilds strings from shifted code points.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class ArrayChecker(
    @JvmField val collector: FlowCollector<Any>,
    @JvmField val transform: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The raw continuation lets the started transform either finish in place or return the
        // suspension marker, so emit suspends only when the transform or the downstream emit does.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            dispatchEmit(330898, value, continuation)
        }
    }

    private fun dispatchEmit(function: Int, vararg args: Any?): Any? {
        // The case comes from the remainder of function against a divisor derived from the
        // ConstantsA seed, and any unmatched remainder yields null.
        return when (function % (0x3a11b7a xor ConstantsA.getSeed())) {
            1056 -> {
                val value = args[0]
                @Suppress("UNCHECKED_CAST")
                val continuation = args[1] as Continuation<Unit>
                // Runs the lambda on the current thread with the caller's continuation and no
                // dispatcher hop, returning its result or the suspension marker.
                suspend { transformAndEmit(value) }.startCoroutineUninterceptedOrReturn(continuation)
            }

            else -> null
        }
    }

    // Forwards the transformed value unless the transform yields null.
    private suspend fun transformAndEmit(value: Any?) {
        transform(value)?.let { collector.emit(it) }
    }

    /**
     * Public route into the same dispatcher that emit uses.
     */
    fun dispatch(function: Int, vararg args: Any?): Any? {
        return dispatchEmit(function, *args)
    }

    companion object {

        @JvmStatic
        fun dispatchStatic(function: Int, vararg args: Any?): Any? {
            return when (function % (0x3a11b7a xor ConstantsA.getSeed())) {
                2 -> {
                    val byteArray = args[0] as ByteArray
                    val destination = args[1] as MutableCollection<Any>
                    val predicate = args[2] as Function1<Byte, Boolean>
                    // Adds elements for which the predicate is false, and returns the same
                    // destination so callers can keep using it.
                    for (element in byteArray) if (!predicate(element)) destination.add(
                        element
                    )
                    destination
                }

                4 -> {
                    val collection = args[0] as Collection<*>
                    val result = ShortArray(collection.size)
                    var index = 0
                    // Each element must be a Number, and toShort keeps only the low 16 bits, so
                    // 70000 becomes 4464.
                    for (element in collection) result[index++] =
                        (element as Number).toShort()
                    result
                }

                5 -> {
                    val byteArray = args[0] as ByteArray
                    val comparator = args[1] as Comparator<Byte>
                    // An empty array gives null instead of throwing.
                    if (byteArray.isEmpty()) {
                        null
                    } else {
                        var min = byteArray[0]
                        for (i in 1..byteArray.lastIndex) {
                            val e = byteArray[i]
                            // The minimum changes only when the comparator reports it as strictly
                            // greater, so among equal bytes the earliest is kept.
                            if (comparator.compare(min, e) > 0) min = e
                        }
                        min
                    }
                }

                7 -> {
                    val array = args[0] as Array<Char>
                    CharArray(array.size) { array[it] }
                }

                else -> null
            }
        }

        @JvmStatic
        fun loadNativeLibrary(s: String) = Runtime.getRuntime().loadLibrary(s)

        // The callers name it in another form
        @JvmStatic
        fun decodeString(encoded: String, key: Short): String = decode(encoded, key)

        // Shifts each code point back by its position xor the key.
        @JvmStatic
        fun decode(encoded: String, key: Short): String {
            // One slot per char is enough because each code point uses at least one char, and only
            // the first index slots go into the result.
            val codePoints = IntArray(encoded.length)
            val scanner = CharReader(encoded)
            var index = 0
            while (scanner.hasNext()) {
                val codePoint = scanner.next()
                val mapper = CharCodec.forCodePoint(codePoint)
                // With key 5, the code point at index 2 is lowered by 5 xor 2 = 7 in the codec's
                // code space before being mapped back.
                codePoints[index] = mapper.fromCode(mapper.toCode(codePoint) - (key.toInt() xor index))
                index++
            }
            return String(codePoints, 0, index)
        }
    }
}
