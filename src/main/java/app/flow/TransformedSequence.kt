/*
 * Wraps a source sequence with a transform and a key selector, and builds its iterator by handing
 * the wrapper to SequenceIterator. Both νǗ and the companion dispatch pick a branch from the
 * remainder of an integer id modulo a value mixed from SeedState's seed, so an id selects a given
 * case only while that seed stays the same. The companion's branches are standalone array and
 * collection helpers that share no state with instances.
 */
package app.flow

import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException

class TransformedSequence(val sequence : Sequence<Any?>, val transform : (Any?) -> Any?, val keySelector : (Any?) -> Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        // Passes a fixed id to νǗ; the result is cast to Iterator, so the id has to land on the
        // branch that builds SequenceIterator.
        return νǗ(323991) as Iterator<Any?>

    }

     fun νǗ(arg1: Int, vararg arg2: Any?): Any? {
        return when (arg1 % (0x3a11b7a xor SeedState.getSeed())) {
            2097 -> SequenceIterator(this)
            else -> null
        }

    }

    companion object {
        // Runs the helper selected by the given id on the supplied arguments.
        @JvmStatic
        fun dispatch(arg1: Int, vararg arg2: Any?): Any? {
            return when (arg1 % (0x3a11b7a xor SeedState.getSeed())) {
                2 -> {
                    // Selects the element with the largest selector value. An empty array throws.
                    // Only a strictly greater value replaces the current best, so ties keep the
                    // earliest element: [true, false] with a selector that maps every value to 1
                    // returns true.
                    val boolean = arg2[0] as BooleanArray;
                    val function1 = arg2[1] as Function1<Boolean, Comparable<Any>>;
                    if (boolean.isEmpty()) throw NoSuchElementException();
                    var maxElem = boolean.get(0);
                    val lastIndex = boolean.lastIndex;
                    if (lastIndex != 0) {
                        var maxValue = function1.invoke(maxElem);
                        var i = 1;
                        if (i <= lastIndex) {
                            while (true) {
                                val e = boolean.get(i);
                                val v = function1.invoke(e) as Comparable<Any?>;
                                if (maxValue.compareTo(v) < 0) {
                                    maxElem = e
                                    maxValue = v
                                }
                                if (i == lastIndex) break
                                ++i
                            }
                        }
                    }
                    maxElem

                }
                3 -> {
                    val byte = arg2[0] as Byte;
                    val int = arg2[1] as Int
                    // Builds a half-open range, so byte 2 and end 5 give 2..4. An end at
                    // Int.MIN_VALUE yields the empty range, because no Int lies below it.
                    if (int <= Integer.MIN_VALUE) IntRange.EMPTY else byte.toInt() until int
                }

                4 -> {
                    val longArray = arg2[0] as LongArray;
                    // Sorts a copy, which leaves the caller's array unchanged. The unsigned view
                    // orders -1L after every non-negative value.
                    val longArray2 = longArray.copyOf(longArray.size)
                    longArray2.asULongArray().sort()
                    longArray2.asULongArray().asList()
                }
                5 -> {
                    val longArray = arg2[0] as LongArray;
                    val function1 = arg2[1] as Function1<Long, Any?>
                    val seen = HashSet<Any?>();
                    val list = ArrayList<Long>();

                    for (element in longArray) {
                        // Keeps the first element seen for each key and drops later elements whose
                        // key was already added, while preserving the input order.
                        if (seen.add(function1.invoke(element))) {
                            list.add(element)
                        }
                    }
                    list
                }
                6 -> {
                    val booleanArray = arg2[0] as BooleanArray;
                    val comparator = arg2[1] as Comparator<in Boolean>
                    val array2 = booleanArray.toTypedArray();
                    array2.sortWith(comparator);
                    array2.asList()
                }

                7 -> {
                    val iterable = arg2[0] as Iterable<Any?>;
                    val sequence = arg2[1] as Sequence<Any?>
                    // The sequence is read once into a set. Every iterable element found in that
                    // set is removed, and repeated copies of kept elements all stay.
                    val other = sequence.toSet();
                    when {
                        other.isEmpty() -> iterable.toList();
                        else -> {
                            val destination = ArrayList<Any?>();
                            for (element in iterable) {
                                val newElement = !other.contains(element);
                                if (newElement) {
                                    destination.add(element)
                                }
                            }
                            destination
                        }
                    }
                }

                8 -> {
                    val sequence = arg2[0] as Sequence<Any?>;
                    // Reports emptiness by asking one fresh iterator whether a first element
                    // exists.
                    !sequence.iterator().hasNext();
                }

                else -> null
            }

        }
    }

}
