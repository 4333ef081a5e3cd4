/*
 * Provides a comparator that orders elements by descending selector key, together with a static
 * table of small collection helpers. Every entry point passes an integer code that is reduced
 * modulo a key computed from SeedState.getSeed(), and the remainder picks the operation to run.
 * The comparator and static case 2 work together: case 2 wraps a selector in a new
 * PredicateWrapper and passes it to SourceTimeMark.dispatch. Codes that select no operation yield
 * null.
 */
package app.flow

/** Orders elements by descending value of [selector]. */
class PredicateWrapper(val selector: (Any?) -> Comparable<*>?) : Comparator<Any?> {

    /**
     * Routes through dispatchLocal with a fixed code, so which branch runs depends on the runtime
     * key.
     */
    override fun compare(a: Any?, b: Any?): Int {
        return dispatchLocal(283014, a, b) as Int
    }

    /**
     * Public entry that forwards its arguments unchanged to the private table.
     */
    fun dispatch(i: Int, vararg p: Any?): Any? {
        return dispatchLocal(i, *p)
    }

    // The operation is chosen by `i` modulo a key computed at runtime.
    private fun dispatchLocal(i: Int, vararg p: Any?): Any? {
        // The key is recomputed on every call, so it follows the current seed.
        val s = 0x3A11B7A xor SeedState.getSeed()
        return when (i % s) {
            860 -> {
                val a = p[0]
                val b = p[1]
                val keyA = this.selector(a)
                val keyB = this.selector(b)
                // Arguments are swapped to sort in descending order: keys 3 and 5 give
                // compareValues(5, 3) > 0, placing 5 first. Null keys sort last.
                compareValues(keyB, keyA)
            }
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun dispatchStatic(i: Int, vararg p: Any?): Any? {
            val s = 0x3A11B7A xor SeedState.getSeed()
            return when (i % s) {
                2 -> {
                    val array = p[0] as LongArray
                    val selector = p[1] as (Any?) -> Comparable<*>?
                    SourceTimeMark.dispatch(385481, array, PredicateWrapper(selector)) as List<*>
                }
                3 -> {
                    val seq = p[0] as Sequence<*>
                    val iterator = seq.iterator()
                    // An empty sequence yields null, not a number.
                    if (!iterator.hasNext()) null else {
                        // The first element seeds the running maximum. Every element must be a
                        // Number or the cast throws.
                        var max = (iterator.next() as Number).toFloat()
                        while (iterator.hasNext()) {
                            val e = iterator.next()
                            val n = (e as Number).toFloat()
                            max = maxOf(max, n)
                        }
                        max
                    }
                }
                4 -> {
                    val iterable = p[0] as Iterable<*>
                    val iterator = iterable.iterator()
                    if (!iterator.hasNext()) null
                    else {
                        @Suppress("UNCHECKED_CAST")
                        var maxElem = iterator.next() as Comparable<Any>
                        while (iterator.hasNext()) {
                            @Suppress("UNCHECKED_CAST")
                            val e = iterator.next() as Comparable<Any>
                            // The strict comparison keeps the earliest of several equal maxima.
                            if (maxElem.compareTo(e) < 0) maxElem = e
                        }
                        maxElem
                    }
                }
                5 -> {
                    val array = p[0] as FloatArray
                    val predicate = p[1] as (Float) -> Boolean
                    var sum = 0
                    for (element in array) if (predicate(element)) sum += 1
                    sum
                }
                6 -> {
                    val from = p[0] as Array<Any?>
                    val to = p[1] as MutableCollection<Any?>
                    val transform = p[2] as (Any?) -> Any?
                    for (item in from) to.add(transform(item))
                    to
                }
                7 -> {
                    val array = p[0] as IntArray
                    // The range is inclusive: 1..2 over [5, 6, 7] gives [6, 7].
                    val range = p[1] as IntRange
                    // Backing storage of the unsigned view of the slice
                    array.sliceArray(range)
                }
                8 -> {
                    val range = p[0] as OpenEndRange<Short>
                    val element = p[1] as Long
                    // A null conversion result makes the check false.
                    val shortValue = SourceTimeMark.dispatch(95385, element) as Short?
                    shortValue?.let { range.contains(it) } ?: false
                }
                else -> null
            }
        }
    }
}
