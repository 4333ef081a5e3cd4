/*
 * Collects a flow into a shared reference cell and provides a set of helpers for arrays, lists,
 * sequences and ranges. Both dispatchers pick a case from the remainder of the selector modulo the
 * seed from SeedState xored with a constant, so the case a given selector reaches depends on that
 * seed at runtime. emit and dispatch both go through the private dispatcher. Arguments are
 * positional varargs, cast to whatever type each case expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * target must hold the flow-internal NULL marker before the first value arrives; any other
 * starting value makes the storing case throw.
 */
class TargetCollector(val target: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    // The selector is reduced by the runtime seed before a case is matched.
    @Suppress("UNUSED_PARAMETER")
    private fun dispatchPrivate(selector: Int, vararg args: Any?): Any? {
        // A remainder that matches no case returns null and does nothing. Kotlin's % keeps the
        // dividend's sign, so a negative selector gives a negative remainder.
        return when (selector % (SeedState.getSeed() xor 0x3a11b7a)) {
            1056 -> {
                val value = args[0]
                // Only the first emitted value is accepted; any further one is rejected.
                if (target.element === kotlinx.coroutines.flow.internal.NULL) {
                    target.element = value
                } else {
                    throw IllegalArgumentException("")
                }
                Unit
            }
            else -> null
        }
    }

    fun dispatch(selector: Int, vararg args: Any?): Any? {
        val result = dispatchPrivate(selector, *args)
        return result
    }

    override suspend fun emit(value: Any?) {
        // The value is stored only if this selector's remainder under the current seed is 1056;
        // any other remainder drops it silently.
        dispatchPrivate(48744, value)
    }

    companion object {
        @OptIn(ExperimentalUnsignedTypes::class)
        @Suppress("UNUSED_PARAMETER")
        fun dispatchUtil(selector: Int, vararg args: Any?): Any? {
            fun rawAs(index: Int): Any? = args[index]
            @Suppress("UNCHECKED_CAST")
            fun <T> argAs(index: Int): T = args[index] as T
            return when (selector % (SeedState.getSeed() xor 0x3a11b7a)) {
                2 -> {
                    // A single-element array yields that element read as unsigned, for example
                    // short -1 becomes 65535; any other size yields null.
                    val t = argAs<ShortArray>(0).asUShortArray()
                    if (t.size == 1) t[0] else null
                }
                3 -> {
                    val t = argAs<DoubleArray>(0)
                    val raw = rawAs(1)
                    @Suppress("UNCHECKED_CAST")
                    val b = raw as MutableCollection<Any?>
                    // The function receives the running index and the element, so [2.5, 4.0] leads
                    // to calls (0, 2.5) and (1, 4.0); each result is appended to b, and b is
                    // returned.
                    val staticDs = argAs<Function2<Int, Double, Any?>>(2)
                    var acc = 0
                    for (el in t) {
                        val result = staticDs.invoke(acc, el)
                        b.add(result)
                        acc++
                    }
                    b
                }
                4 -> {
                    val t1 = argAs<List<Any?>>(0)
                    val element = rawAs(1)
                    // Yields -1 when the element is absent.
                    t1.lastIndexOf(element)
                }
                5 -> {
                    val t2 = argAs<Array<Double>>(0)
                    run {
                        var acc1 = 0.0.toDouble()
                        var acc2 = 0
                        for (element in t2) {
                            acc1 += element
                            acc2++
                        }
                        // Yields the mean, so [1.0, 2.0, 6.0] gives 3.0.
                        if (acc2 == 0) Double.NaN else acc1 / acc2
                    }
                }
                6 -> {
                    val t3 = argAs<Sequence<Any?>>(0)
                    val needle = rawAs(1)
                    var result = -1
                    for ((index, value) in t3.withIndex()) {
                        // withIndex counts in Int, so the index turns negative after Int.MAX_VALUE
                        // elements.
                        if (index < 0) throw ArithmeticException("Index overflow")
                        if (needle == value) {
                            // Later matches overwrite earlier ones, so the last matching index
                            // wins; the whole sequence is always consumed.
                            result = index
                        }
                    }
                    result
                }
                7 -> {
                    val t4 = argAs<Array<Any?>>(0)
                    val comparator = argAs<Comparator<Any?>>(1)
                    // An empty array is returned as is; otherwise a sorted copy is returned.
                    if (t4.isEmpty()) t4 else {
                        // The caller's array stays unsorted.
                        val copy = t4.copyOf()
                        copy.sortWith(comparator)
                        copy
                    }
                }
                8 -> {
                    val t5 = argAs<OpenEndRange<Long>>(0)
                    val value = argAs<Short>(1)
                    // The end is excluded, so 1L..<5L contains 4 but not 5.
                    t5.contains(value.toLong())
                }
                else -> null
            }
        }
    }
}
