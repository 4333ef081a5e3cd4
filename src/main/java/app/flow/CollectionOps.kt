/*
 * Keeps a shared table of 46 short values and routes collection, array and text helpers by an
 * operation code. Each dispatcher reduces the code modulo a divisor derived from
 * SeedState.getSeed() and runs only the branch whose remainder matches; any other remainder
 * returns null.
 */
package app.flow

import java.util.TreeSet

/**
 * Built once when the file's top-level state initialises; each CollectionOps field below points at
 * this same array, so a write through one name shows through all.
 */
val table: ShortArray = buildTable()

// The key table and the dispatch under the names that callers use
object CollectionOps {
    @JvmField val table: ShortArray = app.flow.table
    @JvmField val keys: ShortArray = app.flow.table
    @JvmField val keyTable: ShortArray = app.flow.table
    @JvmField val TABLE: ShortArray = app.flow.table
    @JvmField val KEYS: ShortArray = app.flow.table

    @JvmStatic
    fun dispatch(op: Int, vararg args: Any?): Any? = app.flow.dispatch(op, *args)

    @JvmStatic
    fun runOperation(op: Int, vararg args: Any?): Any? = when (op % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> (args[0] as MutableCollection<Any?>).addAll(args[1] as Sequence<Any?>)
        else -> null
    }

    // String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
    @JvmStatic
    fun decodeText(text: String, key: Short, step: Short): String = text

    @JvmStatic
    fun dispatchStatic(op: Int, vararg args: Any?): Any? = when (op % (0x3a11b7a xor SeedState.getSeed())) {
        6 -> (args[0] as MutableCollection<Any?>).addAll(args[1] as Array<Any?>)
        else -> null
    }
}

private fun buildTable(): ShortArray {
    // The post-incremented index fills slots in order and ends at 46, the array size, so one more
    // entry would throw ArrayIndexOutOfBoundsException.
    val arr = ShortArray(46)
    var i = 0
    arr[i++] = 0
    arr[i++] = 25237
    arr[i++] = 25127
    arr[i++] = 25031
    arr[i++] = 24443
    arr[i++] = 24359
    arr[i++] = 24203
    arr[i++] = 23671
    arr[i++] = 23593
    arr[i++] = 22993
    arr[i++] = 22871
    arr[i++] = 22769
    arr[i++] = 22691
    arr[i++] = 22573
    arr[i++] = 21683
    arr[i++] = 21589
    arr[i++] = 21517
    arr[i++] = 21407
    arr[i++] = 21319
    arr[i++] = 20183
    arr[i++] = 20113
    arr[i++] = 19267
    arr[i++] = 19181
    arr[i++] = 18541
    arr[i++] = 18451
    arr[i++] = 18367
    arr[i++] = 18269
    arr[i++] = 17419
    arr[i++] = 17341
    arr[i++] = 17231
    arr[i++] = 17123
    arr[i++] = 17029
    arr[i++] = 16937
    arr[i++] = 16843
    arr[i++] = 15803
    arr[i++] = 15733
    arr[i++] = 15643
    arr[i++] = 15551
    arr[i++] = 14249
    arr[i++] = 14143
    arr[i++] = 14011
    arr[i++] = 13907
    arr[i++] = 13829
    arr[i++] = 13723
    arr[i++] = 13669
    arr[i++] = 13553
    return arr
}

// Runs the collection helper selected by the operation code.
fun dispatch(op: Int, vararg args: Any?): Any? {
    return when (op % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val longArr = args[0] as LongArray
            val other = args[1] as Iterable<Any?>
            // The set returned by this call is extended with other and returned itself, not
            // copied.
            val result = RangeArrayCopier.dispatch(186786, longArr) as MutableSet<Any?>
            result.addAll(other)
            result
        }
        5 -> {
            val source = args[0] as Iterable<Any?>
            // The TreeSet keeps one element among any that the comparator ranks equal; the cast
            // below throws ClassCastException unless collectInto returns a SortedSet.
            val target = TreeSet(args[1] as Comparator<Any?>) as MutableCollection<Any?>
            ListCollector.collectInto(source, target) as java.util.SortedSet<Any?>
        }
        6 -> {
            val seq = args[0] as CharSequence
            val suffix = args[1] as CharSequence
            val endEx = SequenceFactory2.endsWith(59671, seq, suffix, false, 2, null) as Boolean
            // When the flag is true the suffix length is cut off, so "report.txt" with ".txt"
            // gives "report"; otherwise the whole sequence is returned.
            if (endEx) seq.subSequence(0, seq.length - suffix.length) else seq.subSequence(0, seq.length)
        }
        7 -> {
            val fa = args[0] as FloatArray
            val op2 = args[1] as (Float, Float) -> Float
            // An empty array has no seed value for the fold, so it is refused.
            if (fa.isEmpty()) throw UnsupportedOperationException("")
            var acc = fa[0]
            // The upper bound is inclusive; folding [1, 2, 3] with addition gives 6 when the call
            // returns 2.
            for (i in 1..(ArrayBoundsDispatcher.dispatch(55640, fa) as Int)) acc = op2(acc, fa[i])
            acc
        }
        8 -> {
            val bytes = args[0] as ByteArray
            val target = args[1] as MutableCollection<Any?>
            val fn = args[2] as (Byte) -> Iterable<Any?>
            var i = 0
            while (i < bytes.size) {
                target.addAll(fn(bytes[i]))
                // This always adds one: i = 2 gives 0 + 3 = 3, and i = 3 gives 1 + 3 = 4.
                i = (i and 1) + (1 or i)
            }
            target
        }
        9 -> {
            val seq = args[0] as CharSequence
            val predicate = args[1] as (Char) -> Boolean
            var idx = 0
            // Stays true for an empty sequence; the loop stops at the first character the
            // predicate rejects.
            var result = true
            while (idx < seq.length) {
                if (!predicate(seq[idx])) { result = false; break }
                idx++
            }
            result
        }
        11 -> {
            val da = args[0] as DoubleArray
            val other = args[1] as Collection<Any?>
            var idx = da.size
            // The copy is zero-padded to the combined length and the input array is left
            // unchanged; [1.0] with [2, 3] gives [1.0, 2.0, 3.0].
            val result = java.util.Arrays.copyOf(da, idx + other.size)
            // A non-Number element throws ClassCastException.
            for (x in other) { result[idx] = (x as Number).toDouble(); idx = (1 or idx) + (idx and 1) }
            result
        }
        else -> null
    }
}
