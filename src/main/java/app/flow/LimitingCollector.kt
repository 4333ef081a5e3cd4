/*
 * Counts the values passing through a collector and forwards them until a limit is reached, then
 * hands the value that reaches it to FlowOps with the caller's continuation. emit suspends into
 * emitStep, which runs the downstream call without re-dispatching, so any suspension goes straight
 * back to the caller. The companion adds a reflective boolean check and a set of array and
 * collection helpers chosen by opcode.
 */
package app.flow

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Passes values downstream while the shared counter stays below the limit; the value that reaches it is handed to FlowOps.
class LimitingCollector(
    @JvmField val counter: Ref.IntRef,
    @JvmField val limit: Int,
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * Forwards to emitStep with the same opcode and arguments.
     */
    fun νǗ(opcode: Int, vararg args: Any?): Any? {
        return emitStep(opcode, *args)
    }

    // args[1] is the caller's continuation; the result is Unit or COROUTINE_SUSPENDED.
    private fun emitStep(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x3a11b7a xor DispatchKey.value())) {
        1056 -> {
            val value = args[0] as Any?
            @Suppress("UNCHECKED_CAST")
            val continuation = args[1] as Continuation<Unit>
            // The counter is incremented before the comparison. With limit 3, the first two values
            // go downstream, and the third, which brings the counter to 3, goes to FlowOps, as do
            // all later values.
            if (++counter.element < limit) {
                // Starts the downstream emit on the caller's continuation without interception and
                // returns either its result or COROUTINE_SUSPENDED.
                suspend { downstream.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
            } else if (FlowOps.dispatch(151013, downstream, value, continuation) === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                Unit
            }
        }
        else -> null
    }

    override suspend fun emit(value: Any?) {
        // The continuation is passed to emitStep, so a suspension anywhere downstream suspends
        // this emit.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> emitStep(227574, value, continuation) }
    }

    companion object {
        // Looks up a class by its encoded name and returns the result of one of its static no-arg methods.
        @JvmStatic
        fun invokeCheck(): Boolean {
            val seed = ClassNameKey.value()
            val mask = 0x4cdc5d30 xor 0xf4a424f1.toInt()
            val key = (ClassNameKey.value() xor (seed xor mask)).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var count = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val glyphs = CharCodec.of(codePoint)
                // Each code point is decoded, shifted down by three times the key plus its
                // position, and then re-encoded.
                codes[count] = glyphs.encode(glyphs.decode(codePoint) - (key + key + key + count))
                count++
            }
            val c = Class.forName(String(codes, 0, count))
            val m = c.getDeclaredMethod(
                StringDecoder.decode("", (MethodNameKey.value() xor (0x75dcb80 xor 0x75dcb5b)).toShort())
            )
            return try {
                // Allows a non-public method to be invoked. The method is static, so the receiver
                // is null.
                m.isAccessible = true
                m.invoke(null) as Boolean
            } catch (e: InvocationTargetException) {
                // Rethrows the method's own exception instead of the reflective wrapper.
                throw e.cause!!
            }
        }

        @JvmStatic
        fun runOperation(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x3a11b7a xor DispatchKey.value())) {
            // Returns the largest element by the given comparator, keeping the first one on ties,
            // or null for an empty array.
            8 -> {
                val size = (args[0] as ShortArray).size
                if (size == 0) null
                else {
                    var max = (args[0] as ShortArray)[0]
                    for (i in 1 until size) {
                        val v = (args[0] as ShortArray)[i]
                        if ((args[1] as Comparator<Short>).compare(max, v) < 0) max = v
                    }
                    max
                }
            }
            9 -> {
                // A value that is not a Collection uses 9 only as a nonzero capacity hint, so the
                // fold still runs.
                val size = if (args[0] is Collection<*>) (args[0] as Collection<*>).size else 9
                // Running fold: the initial value comes first, then each accumulated value. For
                // [1,2] with 0 and (i,a,e)->a+e, the result is [0,1,3].
                if (size == 0) listOf(args[1])
                else {
                    val res = ArrayList<Any?>(size + 1)
                    var a = args[1]
                    res.add(a)
                    var i = 0
                    for (e in args[0] as Iterable<*>) {
                        a = (args[2] as Function3<Int, Any?, Any?, Any?>).invoke(i++, a, e)
                        res.add(a)
                    }
                    res
                }
            }
            // Keeps the longest suffix whose elements all pass the predicate. For [1,5,2,3] with
            // v>1, the scan stops at index 0 and returns [5,2,3]; if every element passes, the
            // whole list is returned.
            3 -> {
                val arr = args[0] as ShortArray
                var result: Any? = arr.toList()
                for (i in arr.size - 1 downTo 0) {
                    if (!(args[1] as Function1<Short, Boolean>).invoke(arr[i])) {
                        result = arr.drop(i + 1)
                        break
                    }
                }
                result
            }
            // Reinterprets each value as unsigned, so -1 becomes 65535.
            4 -> (args[0] as ShortArray).let { u -> Array(u.size) { u[it].toUShort() } }
            // Each selector result is truncated to Int before summing, so 2.9 counts as 2.
            5 -> (args[0] as Sequence<*>).sumOf { (args[1] as Function1<Any?, Number>).invoke(it).toInt() }
            6 -> (args[0] as IntArray).sumOf { (args[1] as Function1<Int, Number>).invoke(it).toDouble() }
            else -> null
        }
    }
}
