package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Written from its caller (ThreadContext): the fold that finds the first thread context element of a context.
class UpdateStateFunction : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        found ?: element as? ThreadContextElement<*>

    companion object {
        @JvmField
        val instance = UpdateStateFunction()
    }
}
