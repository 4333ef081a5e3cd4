package app.flow

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class ThrottledCollector(
    val job: kotlinx.coroutines.Job?,
    val semaphore: Semaphore,
    val scope: kotlinx.coroutines.CoroutineScope,
    val transform: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collectFlow(value as Flow<*>)
    }

    suspend fun collectFlow(value: Flow<*>) {
        job?.ensureActive()
        semaphore.acquire()
        scope.launch { try { value.collect(transform) } finally { semaphore.release() } }
    }

    companion object {
        /**
         * Runs [operation] over each character of the [sequence], starting from [initial], and
         * returns a list of [initial] followed by every intermediate accumulated value.
         */
        fun scanChars(
            sequence: CharSequence,
            initial: Any?,
            operation: (index: Int, acc: Any?, Char) -> Any?
        ): List<Any?> {
            if (sequence.isEmpty()) return listOf(initial)
            val list = ArrayList<Any?>(sequence.length + 1)
            var accumulator = initial
            list.add(accumulator)
            for (i in 0..<sequence.length) {
                accumulator = operation(i, accumulator, sequence[i])
                list.add(accumulator)
            }
            return list
        }

        /**
         * Returns the highest of [initial] and the [values], compared as unsigned numbers.
         */
        fun maxUnsigned(initial: ULong, values: ULongArray): ULong {
            var max = initial
            for (value in values) {
                if (max < value) {
                    max = value
                }
            }
            return max
        }

        /**
         * Flips a [DoubleArray] in reverse order.
         */
        fun reverseDoubles(doubles: DoubleArray): DoubleArray {
            return if (doubles.isEmpty()) doubles else DoubleArray(doubles.size) { doubles[doubles.size - 1 - it] }
        }

        /**
         * Groups the [indices] by [keySelector] into a [LinkedHashMap], collecting the
         * [valueTransform] of each element into a list under its key.
         */
        fun groupIndices(
            indices: IntArray,
            keySelector: Function1<Int, Any?>,
            valueTransform: Function1<Int, Any?>
        ): MutableMap<Any?, MutableList<Any?>> {
            val result = LinkedHashMap<Any?, MutableList<Any?>>()
            for (index in indices) {
                val key = keySelector(index)
                val list = result.getOrPut(key) { ArrayList() }
                list.add(valueTransform(index))
            }
            return result
        }

        /**
         * Flattens the inner iterables of [iterable] into a single list and returns it.
         */
        fun flatten(iterable: Iterable<Iterable<Any?>>): List<Any?> {
            val destination = ArrayList<Any?>()
            for (element in iterable) {
                destination.addAll(element)
            }
            return destination
        }

        /**
         * Looks up a static no-argument method by reflection and invokes it, rethrowing the
         * cause of any exception the method throws.
         */
        @Throws(Throwable::class)
        @JvmStatic
        fun invokeStaticInitializer() {
            try {
                val c = Class.forName(
                    ArrayDecryptor.decodeString(
                        "",
                        (ConstantsF.value() xor -0x3cdb2eb9 xor ConstantsE.value()).toShort(),
                        (ConstantsE.value() xor 0x7be9).toShort()
                    )
                )
                val m = c.getDeclaredMethod(
                    IndexedChecker.unscramble(
                        "",
                        (ConstantsG.value() xor (DispatchSeed.value() xor -0x3a16f57)).toShort()
                    )
                )
                m.isAccessible = true
                m.invoke(null)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
        }
    }
}
