/*
 * Adapts a five-argument suspending transform into a lambda taking a collector and an argument
 * array, passing the array's first three elements as the transform's middle parameters. Each
 * invoke builds a fresh instance holding that collector and array, then starts it through
 * invokeSuspend, whose label field records whether the transform has already been called.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5
import kotlinx.coroutines.flow.FlowCollector

class TransformLambda(continuation: Continuation<Any?>?, val transform: Function5<FlowCollector<Any?>, Any?, Any?, Any?, Continuation<Any?>, Any?>) : SequenceBase(3, continuation), Function3<FlowCollector<Any?>, Array<Any?>, Continuation<Any?>?, Any?> {
    /**
     * 0 means not started, 1 means the transform was called and a resume is awaited; any other
     * value throws.
     */
    var label: Int = 0

    var arguments: Array<Any?>? = null

    var collector: FlowCollector<Any?>? = null

    override fun invoke(flowCollector: FlowCollector<Any?>, args: Array<Any?>, continuation: Continuation<Any?>?): Any? {
        // A fresh instance per call keeps each invocation's collector and arguments separate and
        // gives it the caller's continuation.
        val __runSuspendCoroutine: TransformLambda = TransformLambda(continuation, this.transform)
        __runSuspendCoroutine.collector = flowCollector
        __runSuspendCoroutine.arguments = args
        return __runSuspendCoroutine.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                // The array must hold at least three elements, or the indexing below throws.
                val args: Array<Any?> = this.arguments!!
                // Set before the call so that, if the transform suspends and later resumes this
                // object, invokeSuspend takes branch 1 instead of calling the transform again.
                this.label = 1
                // The transform runs once; a later resume completes the lambda or rethrows the transform's failure.
                if (this.transform.invoke(this.collector!!, args.get(0), args.get(1), args.get(2), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                value.getOrThrow()
            }
            else -> throw IllegalStateException("")
        }
        // The transform's own return value is discarded; Unit is returned both on immediate
        // completion and after a successful resume.
        return Unit
    }
}
