/*
 * Groups an array of handles so that one call disposes all of them, either through dispose or by
 * invoking the group as a (Throwable?) -> Unit callback. Handles are disposed in array order. The
 * companion adds standalone collection helpers that share no state with the group.
 */
package app.flow

class DisposableGroup(
    @JvmField val job : JoinAllState,
    @JvmField val handles: Array<out DisposeOnResume>,
): (Throwable?) -> Unit{
    fun dispose() {
        for (
            handle in handles){
            handle.disposableHandle.dispose()
        }
    }

    /**
     * The throwable is ignored: any invocation, with or without a cause, disposes every handle.
     */
    override fun invoke(p1: Throwable?) {
        dispose()
    }
    override fun toString(): String =
        StringDecoder.decode("", (DecoderKeys.seed() xor 0xffff9c5f.toInt()).toShort()) + handles + ""

    companion object {
        /**
         * Order follows first occurrence because toMutableSet builds a LinkedHashSet; for example,
         * [3, 1, 3] gives [3, 1].
         */
        @JvmStatic
        fun distinctInts(values: IntArray): List<Int> = values.toMutableSet().toList()

        @JvmStatic
        fun <T : Comparable<T>> sortedDescending(values: Array<out T>): List<T> =
            values.sortedWith(reverseOrder())

        @JvmStatic
        fun <T, R : Comparable<R>> maxByOrNull(values: Array<out T>, selector: (T) -> R): T? {
            if (values.isEmpty()) return null
            var maxElement = values[0]
            val lastIndex = values.lastIndex
            // A single element is returned without calling the selector.
            if (lastIndex == 0) return maxElement
            var maxValue = selector(maxElement)
            for (i in 1..lastIndex) {
                val element = values[i]
                val value = selector(element)
                // Strict comparison keeps the first of equal maxima; for example, selector values
                // 2, 5, 5 return the element at index 1.
                if (maxValue < value) {
                    maxElement = element
                    maxValue = value
                }
            }
            return maxElement
        }

        @JvmStatic
        fun minFloatOrNull(values: Sequence<Float>): Float? {
            val iterator = values.iterator()
            if (!iterator.hasNext()) return null
            var min = iterator.next()
            while (iterator.hasNext()) {
                // minOf on floats yields NaN if either argument is NaN, so one NaN anywhere makes
                // the result NaN.
                min = minOf(min, iterator.next())
            }
            return min
        }

        @JvmStatic
        fun <T : Comparable<T>> minOrNull(values: Iterable<T>): T? {
            val iterator = values.iterator()
            if (!iterator.hasNext()) return null
            var min = iterator.next()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (min > element) min = element
            }
            return min
        }
    }
}
