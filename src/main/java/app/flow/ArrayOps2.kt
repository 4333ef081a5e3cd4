/*
 * Gathers unrelated collection operations behind dispatchOp, which picks one by reducing its seed
 * modulo 0x3a11b7a xor SeedState.getSeed() and reads its inputs by position from the vararg array.
 * Each branch casts its arguments without checking them, so a wrong type or order throws, and a
 * seed that matches no case yields null. The class is also a coroutine context key that derives a
 * CoroutineDispatcher from ContinuationInterceptor.Key via DispatcherExtractor.
 */
package app.flow

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher

@OptIn(ExperimentalStdlibApi::class)
class ArrayOps2  : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(ContinuationInterceptor.Key, DispatcherExtractor){

    companion object {


        @JvmStatic
        fun dispatchOp(seed: Int, vararg args: Any?): Any? = when (seed % (0x3a11b7a xor SeedState.getSeed())) {
            6 -> {
                // foldIndexed(source, initial, op)
                val source = args[0] as Iterable<Any?>
                var acc = args[1]
                val op = args[2] as (Int, Any?, Any?) -> Any?
                var index = 0
                for (element in source) {
                    // A negative index means the counter has wrapped past Int.MAX_VALUE.
                    if (index < 0) throw ArithmeticException("Index overflow has happened.")
                    acc = op(index++, acc, element)
                }
                acc
            }
            7 -> {
                // lastOrNull(array, predicate)
                val array = args[0] as Array<Any?>
                val predicate = args[1] as (Any?) -> Boolean
                // Scans from the end and stops at the first match, so [1, 4, 6] with an even test
                // gives 6; no match leaves null.
                var inductionVariable = array.size - 1
                var last: Any? = null
                if (inductionVariable >= 0) do {
                    val i = inductionVariable--
                    val element = array[i]
                    if (predicate(element)) {
                        last = element
                        break
                    }
                } while (inductionVariable >= 0)
                last
            }
            8 -> {
                // plus(unsignedArray, elements: Collection<UShort>), on the array's raw short storage
                val array = args[0] as ShortArray
                val elements = args[1] as Collection<UShort>
                val thisSize = array.size
                // The zero padding from copyOf is overwritten from the old size onward, so 3
                // shorts plus 2 elements fill indexes 3 and 4 of a size 5 array.
                val result = array.copyOf(thisSize + elements.size)
                var index = thisSize
                for (element in elements) result[index++] = element.toShort()
                result
            }
           9 -> {
                // sort the range, then reverse it into descending order
                val array = args[0] as ShortArray
                val from = args[1] as Int
                val to = args[2] as Int
                // Works in place on the half-open range, so [5, 1, 3, 2] with 0 and 3 sorts to [1,
                // 3, 5, 2] and then reverses to [5, 3, 1, 2].
                array.sort(from, to)
                array.reverse(from, to)
                null
            }
            10 -> {
                // downTo(Short, Long)
                val start = args[0] as Short
                val endInclusive = args[1] as Long
                // The progression is empty when endInclusive is above start.
                LongProgression.fromClosedRange(start.toLong(), endInclusive, -1L)
            }
            11 -> {
                // toMap(array, dest, keySelector, valueTransform)
                val array = args[0] as LongArray
                val destination = args[1] as MutableMap<Any?, Any?>
                val keySelector = args[2] as (Long) -> Any?
                val valueTransform = args[3] as (Long) -> Any?
                for (element in array) {
                    val key = keySelector(element)
                    val value = valueTransform(element)
                    // A later element with an equal key overwrites the earlier entry.
                    destination[key] = value
                }
                destination
            }
            12 -> {
                // first(sequence, predicate)
                val sequence = args[0] as Sequence<Any?>
                val predicate = args[1] as (Any?) -> Boolean
                var result: Any? = null
                // Tells a matching null element apart from having no match at all.
                var found = false
                for (element in sequence) {
                    if (predicate(element)) {
                        result = element
                        found = true
                        break
                    }
                }
                if (!found) throw NoSuchElementException("")
                result
            }
            else -> null
        }
    }
}
