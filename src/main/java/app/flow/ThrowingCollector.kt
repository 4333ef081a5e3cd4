/*
 * Wraps a throwable as a flow collector whose emit can rethrow it, and adds a static dispatcher of
 * small array, string and map helpers chosen by an integer code. Both dispatchers reduce the code
 * by the same runtime-derived modulus and match the remainder against fixed cases. Unmatched
 * remainders return null. Arguments arrive by position in the vararg array and are cast to each
 * case's expected types, so a wrong order or type fails with a ClassCastException.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(val cause: Throwable) : FlowCollector<Any?> {
    // Operation codes are reduced by a runtime-derived modulus before matching.
    private fun dispatchEmit(i: Int, vararg os: Any?): Any? {
        when (i % (0x3a11b7a xor DispatchSeed.value())) {
            1056 -> {
                // Only remainder 1056 rethrows the stored cause, and the arguments are ignored.
                throw cause
            }
    
            else -> return null
        }
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = dispatchEmit(i, * os)

    override suspend fun emit(value: Any?) {
        // The emitted value is passed but never read; whether emit throws depends only on what
        // 167964 reduces to.
        dispatchEmit(167964, value)
    }

    companion object {
        @JvmStatic
        fun dispatchOp(i: Int, vararg os: Any?): Any? {
            // Stays null until a case sets it; cases 2 and 7 also use it as their running value.
            var result: Any? = null
            when (i % (0x3a11b7a xor DispatchSeed.value())) {
        
                // Puts the pair made from each char into the given map.
                2 -> {
                    val sb = os[0] as CharSequence
                    // The caller's map is filled and returned as is, and a later pair with an
                    // equal key overwrites the earlier one.
                    result = os[1] as MutableMap<Any?, Any?>
                    val transform = os[2] as Function1<Char, Pair<*, *>>
                    var index = 0
                    while (index < sb.length) {
                        val pair = transform.invoke(sb[index])
                        val map = result as MutableMap<Any?, Any?>
                        val key = pair.first
                        val value1 = pair.second
                        map.put(key, value1)
                        index++
                    }
                }

                // Concatenates two long arrays.
                4 -> {
                    val arr1 = os[0] as LongArray
                    val arr2 = os[1] as LongArray
                    val size1 = arr1.size
                    val size2 = arr2.size
                    // copyOf pads with zeros to the combined size, and arraycopy then fills the
                    // tail: [1,2] and [3] become [1,2,0], then [1,2,3].
                    val arr = arr1.copyOf(size1 + size2)
                    java.lang.System.arraycopy(
                        arr2, 0,
                        arr, size1, size2
                    )
                    result = arr
                }

                // Reduces an int array, passing the index to the operation.
                6 -> {
                    val arr = os[0] as IntArray
                    val operation = os[1] as Function3<Int, Int, Int, Number>
                    if (arr.isEmpty()) throw UnsupportedOperationException(
                      FlowChecks.decode(
                          "",
                          (MessageSeed.value() xor 0x6dc3).toShort(),
                          (MessageSeed.value() xor 0x4b9c).toShort()
                      )
                        )
                        // For [2,3,4] with (i,a,e)->a+e, acc goes 2, 5, 9.
                        var acc = arr[0]
                    val lastIndex = arr.lastIndex
                    // A one-element array skips the loop and returns its only element.
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val inner = operation.invoke(index, acc, arr[index]) as Number
                            acc = inner.toInt()
                            if (index == lastIndex) break
                                index += 1
                    }
                    }
                    result = acc
                }

                // Folds a char array from the given initial value.
                7 -> {
                    val arr = os[0] as CharArray
                    // An empty char array returns the initial value unchanged.
                    result = os[1]
                    val operation = os[2] as Function2<Any?, Char, Any?>
                    for (elem in arr) {
                        val inner = operation.invoke(result as Any?, elem)
                        result = inner
                    }
                }

                // Replaces the text before the first delimiter, or yields the fallback when it is missing.
                5 -> {
                    val str = os[0] as String
                    val index = os[1] as Char
                    val r1 = os[2] as String
                    result = os[3] as String
                    // For "ab:cd", ':' and "x" the result is "x:cd", because the delimiter is
                    // kept; a delimiter at index 0 just prefixes r1.
                    val endIndex = str.indexOf(index)
                    if (endIndex != -1) {
                        result = str.replaceRange(0, endIndex, r1)
                    }
                }

                else -> return null
            }
            return result
        }
    }
}
