/*
 * A sequence over an IntArray, plus a companion dispatcher of collection helpers. Each branch is
 * selected by reducing param modulo a value mixed with SeedState.getSeed(). iterator() and νǗ both
 * go through createIterator. operate groups elements, picks one at random, maps, flat-maps, sorts,
 * range-checks and associates, and returns null for any unmatched index.
 */
package app.flow

import kotlin.random.Random

class IntArraySequence(@JvmField val values: IntArray) : Sequence<Int>, DispatchBase {

    /**
     * Any index other than the iterator branch yields null. The iterator reads values directly, so
     * later writes to the array show through it.
     */
    private fun createIterator(param: Int, vararg args: Any?): Any? = when (param % (0x3a11b7a xor SeedState.getSeed())) {
        2097 -> values.iterator()
        else -> null
    }

    override fun iterator(): Iterator<Int> = createIterator(169005) as Iterator<Int>

    override fun νǗ(param: Int, vararg args: Any?): Any? = createIterator(param, *args)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun operate(param: Int, vararg args: Any?): Any? = when (param % (0x3a11b7a xor SeedState.getSeed())) {
            2 -> {
                val list = args[0] as Iterable<Any?>
                val keySel = args[1] as (Any?) -> Any?
                val valueTransform = args[2] as (Any?) -> Any?
                val destination = mutableMapOf<Any?, MutableList<Any?>>()
                // Keys keep their first-seen order because mutableMapOf is a LinkedHashMap. For
                // example, [1,2,3] with key it%2 and an identity transform gives {1=[1,3], 0=[2]}.
                for (element in list) {
                    val key = keySel(element)
                    val valueList = destination.getOrPut(key) { mutableListOf() }
                    valueList.add(valueTransform(element))
                }
                destination
            }
            3 -> {
                // The caller passes the raw LongArray backing the unsigned array
                val elements = (args[0] as LongArray).asULongArray()
                val rng = args[1] as Random
                // An empty array gives null instead of throwing; otherwise nextInt picks an index
                // in 0 until size.
                if (elements.isEmpty()) null else elements[rng.nextInt(elements.size)]
            }
            4 -> {
                val collection1 = args[0] as IntArray
                val transform = args[1] as (Int) -> Any?
                collection1.mapTo(ArrayList<Any?>(collection1.size), transform)
            }
            5 -> {
                val collection = args[0] as Sequence<Any?>
                val destination = args[1] as MutableCollection<Any?>
                val transform = args[2] as (Any?) -> Iterable<Any?>
                for (element in collection) {
                    destination.addAll(transform(element))
                }
                destination
            }
            // sortedArray returns a new sorted copy and leaves the input array unchanged.
            6 -> (args[0] as Array<Comparable<Any>>).sortedArray().asList()
            // The Double is narrowed to Float before the check, so a value just outside a bound
            // may round onto it and count as contained.
            7 -> (args[0] as ClosedRange<Float>).contains((args[1] as Double).toFloat())
            8 -> {
                val array = args[0] as ByteArray
                val destination = args[1] as MutableMap<Any?, Any?>
                val transform = args[2] as (Byte) -> Pair<Any?, Any?>
                for (item in array) {
                    val (key, value) = transform(item)
                    // A repeated key overwrites the earlier value, so the last byte that maps to
                    // that key wins.
                    destination[key] = value
                }
                destination
            }
            else -> null
        }
    }
}
