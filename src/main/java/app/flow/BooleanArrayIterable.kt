/*
 * Wraps a BooleanArray as an Iterable and gathers grouping, path, text and array helpers behind a
 * static dispatcher. iterator() passes a fixed code through dispatch to createIterator.
 * createIterator reduces that code modulo a seed-dependent value and returns the array's own
 * iterator for the matching remainder, or null otherwise. dispatchOp2 selects its branch the same
 * way, casting its positional arguments, and an unmatched remainder yields null.
 */
package app.flow

import kotlin.random.Random

class BooleanArrayIterable(
    @JvmField val values: BooleanArray,
) : Iterable<Boolean> {
    private fun createIterator(
        i: Int,
        vararg os: Any?,
    ): Any? =
        when (i % (0x3A11B7A xor SeedState.getSeed())) {
            2097 -> values.iterator()
            else -> null
        }

    override fun iterator(): Iterator<Boolean> = dispatch(312069) as Iterator<Boolean>

    fun dispatch(
        i: Int,
        vararg os: Any?,
    ): Any? = createIterator(i, *os)

    companion object {
        // Picks the operation from the remainder of the code against the seeded modulus.
        @JvmStatic
        fun dispatchOp2(
            i: Int,
            vararg os: Any?,
        ): Any? =
            when (i % (0x3A11B7A xor SeedState.getSeed())) {
                // Groups elements by the selected key into the caller's map and creates an
                // ArrayList for each new key. A value already stored under a key must be a mutable
                // list.
                3 -> {
                    val arr = os[0] as BooleanArray
                    val destination = os[1] as MutableMap<Any?, Any?>
                    val keySelector = os[2] as (Boolean) -> Any?
                    for (element in arr) {
                        val key = keySelector(element)
                        val list = destination.getOrPut(key) { ArrayList<Boolean>() } as MutableList<Boolean>
                        list.add(element)
                    }
                    destination
                }
                4 -> {
                    // Builds a new FilePath with the template's root and its segments passed
                    // through ArchiveScanner.
                    val template = os[0] as FilePath
                    FilePath(
                        template.root,
                        ArchiveScanner.dispatchStatic(317926, template.segments) as List<String>,
                    )
                }
                // Folds each source element into a per-key accumulator, keeping keys in first-seen
                // order.
                5 -> {
                    val grouping = os[0] as Grouping<Any?, Any?>
                    val operation = os[1] as (Any?, Any?, Any?, Boolean) -> Any?
                    val result = LinkedHashMap<Any?, Any?>()
                    val iterator = grouping.sourceIterator()
                    while (iterator.hasNext()) {
                        val e = iterator.next()
                        val key = grouping.keyOf(e)
                        val accumulator = result.get(key)
                        // The last argument is true only for a key's first element, because
                        // containsKey keeps a stored null accumulator from counting as a new key.
                        // For elements a1 and a2 under key a, the calls get (null, true) and then
                        // (result of a1, false).
                        result[key] = operation(key, accumulator, e, accumulator == null && !result.containsKey(key))
                    }
                    result
                }
                6 -> {
                    val text = os[0] as CharSequence
                    val start = os[1] as Int
                    val end = os[2] as Int
                    val ignoreCase = os[3] as Boolean
                    // Passes the range from start to end to DoubleArrayIterable.getPart, with
                    // toString as the mapping, and expects a Sequence back.
                    DoubleArrayIterable.getPart(210624, text, start, end, ignoreCase, CharSequence::toString) as Sequence<*>
                }
                // Shuffles the array in place and returns null, leaving arrays of length 0 or 1
                // unchanged.
                7 -> {
                    val arr = os[0] as Array<Any?>
                    val n = arr
                    for (i in n.lastIndex downTo 1) {
                        // j is drawn from 0 to i inclusive, so an element can stay where it is.
                        // For three elements, i=2 picks from 0..2, then i=1 picks from 0..1.
                        val j = Random.Default.nextInt(i + 1)
                        val temp = n[i]
                        n[i] = n[j]
                        n[j] = temp
                    }
                    null
                }
                else -> null
            }
    }
}
