/*
 * Implements, as a hand-written coroutine state machine, a sequence-builder body that yields a
 * running reduction. It yields the first element unchanged, then transform(index, accumulator,
 * element) for each later element. create builds a fresh instance bound to a SequenceScope, and
 * invoke starts it through invokeSuspend. label records which yield the coroutine is suspended at,
 * while value, index, scope and iterator carry the loop state across each suspension. Every entry
 * point goes through one selector dispatcher, which passes unmatched cases on to SequenceBase.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.sequences.Sequence
import kotlin.sequences.SequenceScope

class RunningReduceCoroutine(
    @JvmField val sequence: Sequence<Any?>,
    @JvmField val transform: (meshIndex: Int, last: Any?, lastMesh: Any?) -> Any?,
    _completion: Continuation<Any?>?,
) : SequenceBase(2, _completion), Function2<Any?, Any?, Any?> {
    /**
     * The resume point: 0 before the start, 1 after the first yield, 2 after any later yield. Any
     * other value is rejected with an IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * The accumulator last yielded, restored when the coroutine resumes.
     */
    @JvmField
    var value: Any? = null

    /**
     * The index passed to transform with the next element. It starts at 1 because index 0 is the
     * first element, which is yielded untransformed.
     */
    @JvmField
    var index: Int = 0

    @JvmField
    var scope: Any? = null

    @JvmField
    var iterator: Any? = null

    // Calls the suspending SequenceScope.yield with this object as its continuation.
    @Suppress("UNCHECKED_CAST")
    private fun yieldValue(sequenceScope: SequenceScope<Any?>, element: Any?): Any? {
        val yieldFunction: suspend (Any?) -> Unit = sequenceScope::yield
        // The cast lets the suspending yield be called directly with this object as its
        // continuation. It returns COROUTINE_SUSPENDED when the consumer has not yet asked for the
        // next value.
        return (yieldFunction as Function2<Any?, Continuation<Any?>, Any?>).invoke(element, this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchCoroutine(selector: Int, vararg args: Any?): Any? {
        val caseId = selector % (ConstantsB2.value() xor 0x3a11b7a)
        val result: Any?
        when (caseId) {
            2 -> {
                // create
                val receiver = args[0]
                val continuation = args[1] as Continuation<*>
                // Each call builds a new instance that shares sequence and transform, so separate
                // iterations keep separate state.
                val coroutine = RunningReduceCoroutine(this.sequence, this.transform, continuation as Continuation<Any?>)
                result = coroutine
                coroutine.scope = receiver
                return result
            }
            5 -> {
                // invokeSuspend
                val outcome = args[0]
                result = COROUTINE_SUSPENDED
                var position = 1
                var current: Any?
                val iter: Iterator<Any?>
                val sequenceScope: SequenceScope<Any?>
                when (label) {
                    0 -> {
                        // Result's internal constructor is reachable through the file-level
                        // suppressions. Wrapping the raw resume value again rethrows any failure
                        // that was passed in.
                        Result<Any?>(outcome).throwOnFailure()
                        sequenceScope = this.scope as SequenceScope<Any?>
                        iter = sequence.iterator()
                        // An empty sequence finishes without yielding anything.
                        if (!iter.hasNext()) {
                            return Unit
                        }
                        current = iter.next()
                        // State is saved before yielding, because the yield may suspend and
                        // re-enter this method later under another label.
                        this.scope = sequenceScope
                        this.iterator = iter
                        value = current
                        label = 1
                        if (yieldValue(sequenceScope, current) === result) return result
                    }
                    1 -> {
                        current = value
                        iter = this.iterator as Iterator<Any?>
                        sequenceScope = this.scope as SequenceScope<Any?>
                        Result<Any?>(outcome).throwOnFailure()
                    }
                    2 -> {
                        position = index
                        current = value
                        iter = this.iterator as Iterator<Any?>
                        sequenceScope = this.scope as SequenceScope<Any?>
                        Result<Any?>(outcome).throwOnFailure()
                    }
                    else -> {
                        val seed = ConstantProvider485.value()
                        val key = ((seed or 0x6426) and (seed.inv() or 25638.inv())).toShort()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var count = 0
                        while (reader.hasMore()) {
                            val codePoint = reader.nextCodePoint()
                            val codec = CharCodec.of(codePoint)
                            val decoded = codec.decode(codePoint)
                            val offset = key * 3 + count
                            codes[count] = codec.encode(offset + decoded)
                            count++
                        }
                        throw IllegalStateException(String(codes, 0, count))
                    }
                }
                // For example, sequence [1, 2, 3] with transform (i, acc, x) -> acc + x yields 1,
                // then 3 with i = 1, then 6 with i = 2.
                while (iter.hasNext()) {
                    val nextPosition = position + 1
                    // position becomes negative only after Int overflow, which throwIndexOverflow
                    // reports.
                    if (position < 0) {
                        throwIndexOverflow()
                    }
                    current = transform(position, current, iter.next())
                    this.scope = sequenceScope
                    this.iterator = iter
                    value = current
                    index = nextPosition
                    label = 2
                    if (yieldValue(sequenceScope, current) === result) return result
                    position = nextPosition
                }
                // The iterator is exhausted, and returning Unit completes the sequence.
                return Unit
            }
            1953 -> {
                // invoke
                val receiver = args[0]
                val continuation = args[1]
                // The new body is started at once with a successful Unit resume value.
                result = (create(receiver as SequenceScope<*>?, continuation as Continuation<*>) as RunningReduceCoroutine).invokeSuspend(Result.success(Unit))
                return result
            }
        }
        // The already reduced case id is forwarded, and SequenceBase reduces it again with the
        // same modulus.
        return super.dispatch(caseId, *args)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return (dispatchCoroutine(166910, value, completion)) as Continuation<Unit> }

    override fun invoke(p1: Any?, p2: Any?): Any? { return (dispatchCoroutine(248341, p1, p2)) }

    /**
     * The raw boxed value is passed on, so that invokeSuspend's Result wrapper can detect a
     * failure.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? { return (dispatchCoroutine(83459,
result.value )) }

    override fun dispatch(selector: Int, vararg args: Any?): Any? = (dispatchCoroutine(selector, *args))
}
