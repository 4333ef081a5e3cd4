/*
 * A flow collector that bumps a shared IntRef whenever emit's fixed code selects the counting
 * case, plus a static helper dispatcher for collections. Both dispatchers choose a branch by the
 * remainder of the op code modulo the seed from SeedState XOR a constant, so which branch a code
 * reaches depends on that seed, and any other remainder returns null.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import java.util.NoSuchElementException

/**
 * The counter is held by reference, so any holder of the same IntRef sees the increments.
 */
class CounterCollector(@JvmField val counter: Ref.IntRef) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) { dispatchCounter(231548, value) }
    fun dispatch(op: Int, vararg args: Any?): Any? = dispatchCounter(op, *args)

    companion object {
        // Takes the bits of i1 where i is set and the bits of i2 where it is not
        @JvmStatic
        fun mixBits(i: Int, i1: Int, i2: Int): Int { return (i and i1) or ((i.inv()) and i2) }
        @JvmStatic
        fun dispatchStatic(op: Int, vararg args: Any?): Any? { when (op % (SeedState.getSeed() xor 0x3a11b7a)) {
            2 -> { val fs = args[0] as FloatArray
            return fs.toHashSet()}
            3 -> { val map = args[0] as Map<Any?, Any?>
                val key = args[1]
                val defaultValue = args[2] as () -> Any?
            val v = map[key]
            // Stored nulls are returned as-is; the default runs only for absent keys, e.g.
            // {k=null} with k yields null.
            return if (v != null || map.containsKey(key)) v else defaultValue()}
            4 -> { val arr = args[0] as Array<Any?>
                val dest = args[1] as MutableCollection<Any?>
            val predicate = args[2] as (Any?) -> Boolean
            // Matches are appended to the caller's collection, and that same instance is returned.
            for (element in arr) { if (predicate(element)) dest.add(element) }
            return dest}
            5 -> { val arr = args[0] as ShortArray
                val comparator = args[1] as Comparator<Short>
            if (arr.isEmpty()) throw NoSuchElementException()
            var max = (arr[0])
            // Swaps whenever the kept value compares greater than the next, so it keeps the first
            // element the comparator ranks lowest, e.g. [3,1,2] in natural order gives 1.
            for (i in 1..arr.lastIndex) { val e = arr[i]; if (comparator.compare(max, e) > 0) max = e }
            return max}
        }
        return null }
    }

    private fun dispatchCounter(op: Int, vararg args: Any?): Any? { when (op % (SeedState.getSeed() xor 0x3a11b7a)) {
        1056 -> {
            counter.element = counter.element + 1
        return Unit}
    }
    return null }
}
