/*
 * Turns suspend lambdas into unintercepted continuations. Both creation overloads first pass
 * completion through probeCoroutineCreated, then choose a wrapper depending on whether its context
 * is EmptyCoroutineContext.
 */
package kotlin.coroutines.intrinsics

import app.flow.BlockContinuation
import app.flow.ContextBlockContinuation
import app.flow.ContinuationBase
import app.flow.SuspendBlockContinuation
import app.flow.SuspendBlockRunner
import app.flow.SuspendMarkers
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * A BaseContinuationImpl lambda builds its own continuation through create. Any other function is
 * wrapped, and the context-carrying wrapper is used only when the context is not empty.
 */
internal infix fun ((Continuation<Unit>) -> Any?).createCoroutineUnintercepted(completion: Continuation<Unit>): Continuation<Unit> =
    probeCoroutineCreated(completion).let { comp ->
        if (this is BaseContinuationImpl) create(comp)
        else comp.context.let { con ->
            if (con === EmptyCoroutineContext) SuspendBlockContinuation(comp, this)
            else ContextBlockContinuation(comp, con, this)
        }
    }

/**
 * Makes the same choice as the Unit overload, but also passes the receiver to create or stores it
 * in the wrapper.
 */
internal fun <T> ((T, Continuation<T?>) -> Any?).createCoroutineUnintercepted(receiver: T, completion: Continuation<T?>): Continuation<Unit> =
    probeCoroutineCreated(completion).let { comp ->
        if (this is BaseContinuationImpl) create(receiver, comp)
        else comp.context.let { con ->
            if (con === EmptyCoroutineContext) BlockContinuation(comp, this, receiver)
            else SuspendBlockRunner(comp, con, this, receiver)
        }
    }

internal val COROUTINE_SUSPENDED: Any get() = SuspendMarkers.COROUTINE_SUSPENDED

/**
 * Returns this unchanged if it is not a ContinuationBase, or if its intercepted returns null.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationBase)?.intercepted() ?: this
