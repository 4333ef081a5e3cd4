package app.flow

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowHolder(val flow: Flow<*>) : DispatchTarget {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> dispatch(314796, collector, continuation) }
    }

    override fun dispatch(i: Int, vararg os: Any?): Any? {
        @Suppress("ASSIGNMENT_TYPE_MISMATCH", "MISSING_DEPENDENCY_SUPERCLASS", "UNCHECKED_CAST", "RETURN_TYPE_MISMATCH", "USELESS_CAST", "USELESS_IS_CHECK", "NOTHING_TO_INLINE")
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            850 -> {
                val collector = (a@{ os[0] as FlowCollector<Any?> })() as FlowCollector<Any?>
                val continuation = os[1] as Continuation<Unit>
                // Runs the upstream collection on the caller's continuation.
                val result = (suspend { flow.collect(EnsureActiveCollector(collector)) }).startCoroutineUninterceptedOrReturn(continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> null
        }
    }

    companion object {
        // Resolves the entry class and method from their encoded names and invokes the method reflectively.
        @Throws(Throwable::class)
        fun invokeEntry() {
            val mask = SaltState.getSalt() xor 0xd44e7ad0.toInt()
            val offset = (SeedState.getSeed() xor mask).toShort()
            val factor = (SeedState.getSeed() xor 0x2233).toShort()
            val source = ""
            val codes = IntArray(source.length)
            val reader = CharReader(source)
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val codec = CharCodec.forCode(code)
                val value = codec.decode(code)
                val table = KeyTable.values
                codes[index] = codec.encode(value - (table[index % table.size].toInt() xor (index * factor + offset)))
                index++
            }
            val owner = Class.forName(String(codes, 0, index))
            val methodKey = (MaskState.getMask() xor 0x0aa8).toShort()
            val method = owner.getDeclaredMethod(StringDecoder.decode("", methodKey))
            try {
                method.isAccessible = true
                method.invoke(null)
            } catch (t: InvocationTargetException) {
                throw t.cause!!
            }
        }

        @JvmStatic
        fun dispatchFlow(i: Int, vararg os: Any?): Any? = runOperation(i, *os)

        @Suppress("ASSIGNMENT_TYPE_MISMATCH", "MISSING_DEPENDENCY_SUPERCLASS", "UNCHECKED_CAST", "RETURN_TYPE_MISMATCH", "USELESS_CAST", "USELESS_IS_CHECK", "NOTHING_TO_INLINE")
        fun runOperation(i: Int, vararg os: Any?): Any? {
            return when (i % (0x3a11b7a xor SeedState.getSeed())) {
                // Running reduce over the characters, passing the index to the operation.
                2 -> {
                val charSequence = (a@{ os[0] as CharSequence })()
                val transform = (a@{ os[1] as (Int, Char, Char) -> Char })()
                val n = charSequence.length
                if (n == 0) return@runOperation emptyList<Char>()
                var acc = charSequence[0]
                val collection = ArrayList<Char>(charSequence.length)
                collection.add(acc)
                for (i in 1 until n) {
                    acc = transform(i, acc, charSequence[i])
                    collection.add(acc)
                }
                collection
            }
                // Reversed copy of the byte array.
                3 -> {
                val m = (a@{ os[0] as ByteArray })()
                @Suppress("IDENTITY_SENSITIVE_OPERATIONS_WITH_VALUE_TYPE") if (m.size == 0) return@runOperation m
                val result = ByteArray(m.size)
                val bottomIndex = m.lastIndex
                for (j in 0..bottomIndex) {
                    result[bottomIndex - j] = m[j]
                }
                result
            }
                // Groups the floats by key, mapping each element to its value.
                4 -> {
                val floatArray = (a@{ os[0] as FloatArray })()
                val keyOwner = (a@{ os[1] as (Float) -> Any? })()
                val valueOwner = (a@{ os[2] as (Float) -> Any? })()
                val mutableMap = (LinkedHashMap<Any?, MutableList<Any?>>() as MutableMap<Any?, MutableList<Any?>>)
                for (element in floatArray) {
                    val k = keyOwner(element)
                    mutableMap.getOrPut(k) { ArrayList() }.add(valueOwner(element))
                }
                mutableMap
            }
                // Region match between two character sequences.
                6 -> {
                val charSequence = (a@{ os[0] as CharSequence })()
                val i = (b@{ os[1] as Int })()
                val charSequence2 = (c@{ os[2] as CharSequence })()
                val i2 = (d@{ os[3] as Int })()
                val i3 = (e@{ os[4] as Int })()
                val b = (f@{ os[5] as Boolean })()
                val regionMatches = when {
                    charSequence is String && charSequence2 is String -> charSequence.regionMatches(i, charSequence2, i2, i3, b)
                    else -> StringOps.runOperation(83461, charSequence, i, charSequence2, i2, i3, b) as Boolean
                }
                regionMatches
            }
                else -> null
            }
        }
    }
}
