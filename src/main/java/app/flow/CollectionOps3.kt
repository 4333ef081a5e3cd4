/*
 * Runs set, collection, array and range operations picked by a selector, which is reduced modulo a
 * constant XORed with DispatchSeed.getSeed(). Arguments are cast from the vararg list, and any
 * remainder without a case returns null.
 */
package app.flow

class CollectionOps3 {
    private fun dispatchSetEquals(i: Int, vararg os: Any?): Any? {
        return when (i % (0x3a11b7a xor DispatchSeed.getSeed())) {
            1 -> {
                val a = os[0] as Set<*>
                val b = os[1] as Set<*>
                // Sizes are compared first; with equal sizes, a containing all of b means the two
                // sets are equal.
                if (a.size != b.size) false else a.containsAll(b)
            }
            else -> null
        }
    }

    fun handle(i: Int, vararg os: Any?): Any? = dispatchSetEquals(i, *os)

    companion object {
        @JvmField
        var enabled = true

        @JvmStatic
        fun dispatch(i: Int, vararg os: Any?): Any? {
            return when (i % (0x3a11b7a xor DispatchSeed.getSeed())) {
                5  -> (os[0] as Iterable<*>).mapNotNull(os[1] as (Any?) -> Any?)
                // Keys come from the wrapped lambda, and the result is a List<Byte>, not a new
                // array.
                6  -> (os[0] as ByteArray).sortedWith(PredicateWrapper(os[1] as (Any?) -> Comparable<*>?))
                7  -> (os[0] as ClosedRange<Short>).contains((os[1] as Byte).toShort())
                // the raw storage of the sliced UShortArray
                8  -> (os[0] as ShortArray).sliceArray(os[1] as IntRange)
                9  -> (os[0] as Sequence<*>).mapTo(os[1] as MutableCollection<Any?>, os[2] as (Any?) -> Any?)
                10 -> (os[0] as CharArray).mapTo(os[1] as MutableCollection<Any?>, os[2] as (Any?) -> Any?)
                else -> null
            }
        }
    }
}
