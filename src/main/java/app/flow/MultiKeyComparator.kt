package app.flow

import java.io.IOException
import java.util.Arrays

/**
 * Orders values by applying each key function in turn, and the first key that differs decides the
 * result.
 */
class MultiKeyComparator<T>(
    @JvmField val keyFunctions: Array<(T) -> Comparable<*>?>,
) : Comparator<T> {
    private fun dispatchCompare(i: Int, vararg o: Any?): Any? {
        // Operation codes are reduced modulo a runtime-derived key before dispatch.
        return when (i % (0x3a11b7a xor ConstantsA.getSeed())) {
            // compareValuesBy evaluates the keys lazily in array order, and a null key sorts
            // before any non-null one.
            860 -> compareValuesBy(o[0] as T, o[1] as T, *keyFunctions)
            else -> null
        }
    }

    override fun compare(a: T, b: T): Int {
        // The comparison result comes back from dispatchCompare and is cast to Int.
        return dispatchCompare(350572, a, b) as Int
    }

    fun dispatch(requestCode: Int, vararg payload: Any?): Any? = dispatchCompare(requestCode, *payload)
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @Throws(IOException::class)
        fun dispatchOp(opCode: Int, vararg args: Any?): Any? = when (opCode % (0x3a11b7a xor ConstantsA.getSeed())) {
            // Sorts in place from the inclusive index up to the exclusive index, so from 1 to 3
            // sorts only elements 1 and 2.
            2 -> { val arr = args[0] as Array<Any?>; val from = args[1] as Int; val to = args[2] as Int; Arrays.sort(arr, from, to); null }
            // For "a.b.c" with '.', idx is 3 and the result is "a.b".
            3 -> { val s = args[0] as String; val delimiter = args[1] as Char; val default = args[2] as String; val idx = s.lastIndexOf(delimiter); if (idx == -1) default else s.substring(0, idx) }
            // Extra elements in the longer array are ignored.
            4 -> { val a = args[0] as FloatArray; val b = args[1] as FloatArray; val op = args[2] as (Float, Float) -> Any?; val size = minOf(a.size, b.size); List(size) { i -> op(a[i], b[i]) } }
            // Folds from the last element toward index 0.
            5 -> { val arr = args[0] as ShortArray; var acc: Any? = args[1]; val op = args[2] as (Short, Any?) -> Any?; for (i in arr.indices.reversed()) acc = op(arr[i], acc); acc }
            // An empty argument array returns false without touching the collection.
            6 -> { val mutable = args[0] as MutableCollection<Any?>; val elements = args[1] as Array<out Any?>; if (elements.isEmpty()) false else mutable.removeAll(elements.toSet()) }
            // Reduces right to left from the index ArrayBoundsDispatcher returns, and a negative
            // index throws.
            7 -> { val arr = args[0] as CharArray; val op = args[1] as (Char, Char) -> Char; val lastIdx = ArrayBoundsDispatcher.dispatch(210626, arr) as Int; if (lastIdx < 0) throw UnsupportedOperationException(ArgNamer.decodeText("", (MaskSource.getSeed() xor 0x3990).toShort(), (MaskSource.getSeed() xor 0x608).toShort())); var acc: Char = arr[lastIdx]; for (i in lastIdx - 1 downTo 0) acc = op(arr[i], acc); acc }
            // Returns the same Appendable it received.
            8 -> { val cs = args[0] as CharSequence; val dest = args[1] as Appendable; val predicate = args[2] as (Char) -> Boolean; for (i in 0 until cs.length) { val ch = cs[i]; if (predicate(ch)) dest.append(ch) }; dest }
            else -> null
        }
    }
}
