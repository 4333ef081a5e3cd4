package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Written from its caller (ThreadContext): the fold that sets each thread context element of a context on
// the current thread, keeping in the slots the element and the value it replaced.
class ThreadContextFolder : (CoroutineSlots, CoroutineContext.Element) -> CoroutineSlots {
    override fun invoke(slots: CoroutineSlots, element: CoroutineContext.Element): CoroutineSlots {
        if (element is ThreadContextElement<*>) {
            slots.values[slots.index] = element.updateThreadContext(slots.context)
            slots.contextElements[slots.index++] = element
        }
        return slots
    }

    companion object {
        @JvmField
        val instance = ThreadContextFolder()
    }
}
