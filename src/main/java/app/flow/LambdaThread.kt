/*
 * Wraps a no-argument function as a Thread whose run method calls it. The instance dispatch can
 * instead invoke the function directly on the caller's thread. The companion's dispatchStatic
 * offers array, sequence and reduction helpers, selected by the id modulo 0x3a11b7a xor
 * ConstantsA.seed, and returns null for unmatched ids.
 */
package app.flow

class LambdaThread(@JvmField val function: () -> Unit) : Thread() {

    /**
     * Runs on a new thread only when start() is used; calling run() directly executes on the
     * caller's thread.
     */
    override fun run() {
        function()

    }

    // Routes an operation id to the instance operation it selects.
    fun dispatch(id: Int, vararg args: Any?): Any? {
        when (id % (0x3a11b7a xor ConstantsA.seed)) {
            // Invokes the function synchronously, without starting a thread.
            3272 -> {
                function()
                return null
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun dispatchStatic(aX: Int, vararg aArgs: Any?): Any? {
            when (aX % (0x3a11b7a xor ConstantsA.seed)) {
                // Flat-maps each element into destination and returns that same collection.
                2 -> {
                    val it = aArgs[0] as IntArray
                    val destination = aArgs[1] as MutableCollection<Any?>
                    val transform = aArgs[2] as (Int) -> Iterable<Any?>

                    it.forEach {
                        destination.addAll(transform(it))
                    }
                    return destination
                }
                4 -> {
                    val file = aArgs[0] as ByteArray
                    return file.asSequence()
                }
                5 -> {
                    val array = aArgs[0] as FloatArray
                    val elements = aArgs[1] as FloatArray
                    val thisSize = array.size
                    val arraySize = elements.size
                    var i = thisSize.toInt()
                    var y = arraySize.toInt()
                    // Adds the two sizes with xor and carry: for 3 and 2, it passes through i=1,
                    // y=4, then i=5, y=0, giving 5.
                    while (y != 0) {val p3 = i;i = p3 xor y;y = y and p3 shl 1}
                    // copyOf pads the new tail with 0f, and arraycopy then overwrites it from
                    // index thisSize onward.
                    val result = array.copyOf(i)
                    System.arraycopy(elements, 0, result, thisSize, arraySize)
                    return result
                }
                6 -> {
                    val a = aArgs[0] as CharSequence
                    if (a is String && a.length == 0)return emptySequence<Char>()
                    return a.asSequence()
                }
                7 -> {
                    val b = aArgs[0] as ShortArray
                    val c = aArgs[1] as (Short,Short) -> Number
                    // An empty array has no first element to reduce from, so it throws.
                    if (b.isEmpty()) throw UnsupportedOperationException(
                        TextDecoder.decode("", (ConstantsB.seed xor 0x3c39).toShort(),
                            (ConstantsB.seed xor 0x141a).toShort()))
                    var acc = b[0]
                    // Each step narrows the result to Short, so 30000 plus 30000 from an adding
                    // function wraps to -5536.
                    for (i in 1..b.lastIndex) acc = c(acc, b[i]).toShort()
                    return acc

                }
            }
            return null
        }
    }

}
