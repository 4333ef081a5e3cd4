package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Written from its caller (BlockCipherWrapper.invokeInContext): a continuation that runs under another
// context and hands its result to the continuation it wraps.
class ContextContinuation<T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        completion.resumeWith(result)
    }
}
