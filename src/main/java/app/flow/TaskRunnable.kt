/*
 * Runs small operations chosen by an integer opcode, taking the remainder of that opcode by a
 * key-derived modulus before choosing. The instance path only runs the stored task, through both
 * run and call. The static path casts its vararg slots to the types each operation expects, so
 * callers must pass arguments in the listed order and types. Opcodes whose remainder matches no
 * case return null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

class TaskRunnable(@JvmField val task: () -> Unit) : Runnable {
    /**
     * The task runs only when the opcode's remainder equals 3272; any other remainder does nothing
     * and returns null.
     */
    private fun dispatch(i: Int, vararg objects: Any?): Any? {
        when (i % (0x3a11b7a xor RuntimeKey.value())) {
            3272 -> task()
        }
        return null
    }

    override fun run() {
        // Uses a fixed opcode, so whether run executes the task depends on that opcode's
        // remainder.
        dispatch(301322)
    }

    fun call(i: Int, vararg objects: Any?): Any? = dispatch(i, *objects)

    companion object {
        // Selects the operation from the encoded opcode; unknown opcodes yield null.
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            when (i % (0x3a11b7a xor RuntimeKey.value())) {
                2 -> {
                    // Returns true when the array has at least one element.
                    val array = os[0] as Array<*>
                    return array.size != 0
                }
                3 -> {
                    val bytes = os[0] as ByteArray
                    val count = os[1] as Int
                    // A non-negative count keeps the last count bytes as unsigned values: with
                    // five bytes and count 2, three are dropped. A count above the size drops
                    // nothing, because the drop amount is clamped at zero.
                    if (count >= 0) {
                        return bytes.asUByteArray().drop((bytes.asUByteArray().size - count).coerceAtLeast(0))
                    }
                    val prefixKey = SecondaryKey.value()
                    val prefix = MessageText.decode("",
                        (((-30542).inv() and prefixKey) or (prefixKey.inv() and 0x774d.inv())).toShort())
                    // A negative count never returns; it ends in an IllegalArgumentException whose
                    // message contains the count.
                    val builder = StringBuilder().append(prefix).append(count)
                    val s = (RuntimeKey.value() xor 0x741b).toShort()
                    val stepKey = RuntimeKey.value()
                    val s1 = ((25438.inv() and stepKey) or (stepKey.inv() and 0x635e)).toShort()
                    val codes = IntArray("".length)
                    val cursor = CharReader("")
                    var index = 0
                    while (cursor.hasMore()) {
                        val c = cursor.nextCode()
                        val mapper = CharCodec.of(c)
                        val code = mapper.codeOf(c)
                        val table = DecodeTable.values
                        val tableValue = table[index % table.size]
                        val offset = s + s + index * s1
                        codes[index] = mapper.mapChar((tableValue.toInt() xor offset) + code)
                        index++
                    }
                    val message = builder.append(String(codes, 0, index)).toString()
                    throw IllegalArgumentException(message)
                }
                4 -> {
                    val longs = os[0] as LongArray
                    val other = os[1] as Iterable<*>
                    // Gives the distinct longs that also appear in the other iterable, so
                    // duplicates in the array collapse to one.
                    val set = longs.toMutableSet()
                    set.retainAll(other as Iterable<Long>)
                    return set
                }
                5 -> {
                    val list = os[0] as List<*>
                    val key = os[1] as Comparable<*>?
                    val fromIndex = os[2] as Int
                    val toIndex = os[3] as Int
                    val selector = os[4] as (Any?) -> Comparable<*>?
                    val comparison = { element: Any? -> compareValues(selector(element), key) }
                    // Searches only from fromIndex up to but not including toIndex, and the list
                    // must be sorted ascending by the selected key there. A hit returns its index;
                    // a miss returns minus the insertion point minus one.
                    return list.binarySearch(fromIndex, toIndex, comparison)
                }
                6 -> {
                    val floats = os[0] as FloatArray
                    val predicate = os[1] as (Float) -> Boolean
                    var single: Float? = null
                    var found = false
                    for (element in floats) {
                        if (predicate(element)) {
                            // A second match means the result is not unique, so null is returned
                            // at once.
                            if (found) {
                                return null
                            }
                            single = element
                            found = true
                        }
                    }
                    // No match also gives null, so the caller cannot tell "none" from "more than
                    // one".
                    if (!found) {
                        return null
                    }
                    return single
                }
                7 -> {
                    val collector = os[0] as FlowCollector<Any?>
                    val flow = os[1] as Flow<Any?>
                    val continuation = os[2] as Continuation<Unit>
                    // Checks for cancellation before collecting begins, so a cancelled collector
                    // stops here.
                    collector.ensureActive()
                    val result = (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)
                    // If collection suspends, the suspended marker is passed back, and the
                    // continuation is resumed once collection finishes; otherwise the call
                    // completes with Unit.
                    if (result === COROUTINE_SUSPENDED) {
                        return result
                    }
                    return Unit
                }
            }
            return null
        }
    }
}
