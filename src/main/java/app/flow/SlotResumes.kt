package app.flow

import kotlin.coroutines.Continuation

// Written from its caller (StateSlot): the empty array of continuations a freed slot has to resume.
object SlotResumes {
    @JvmField
    val EMPTY = arrayOfNulls<Continuation<Unit>>(0)
}
