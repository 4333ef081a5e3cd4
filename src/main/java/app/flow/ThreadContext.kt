/*
 * Saves and restores the thread-local state of a context's ThreadContextElement entries. The
 * update branch returns a state that the restore branch expects back together with the same
 * context. That state is the EMPTY marker, a single element's old value, or CoroutineSlots holding
 * one value per element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

abstract class ThreadContext {

  companion object {
    /**
     * Identity-compared marker meaning no element was updated, so restore does nothing.
     */
    @JvmField
    val EMPTY: Any = Symbol(TransformingCollector5.decodeString("", (SecondarySeed.seed xor 0x61f).toShort()))

    /**
     * Accumulator function for [CoroutineContext.fold].
     */
    @JvmField
    val restoreFn = ThreadContextFold

    @JvmField
    val updateStateFn = ThreadContextFolder.instance

    @JvmField
    val findElementFn = UpdateStateFunction.instance

    // Thread context operations selected by operation code.
    @JvmStatic
    fun dispatchContext(i: Int, vararg os: Any?): Any? =
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            2 -> {
                var value: Any? = os[1] // state = os[1]
                when {
                    value === EMPTY -> {}
                    value is CoroutineSlots -> {
                        val state = value
                        // Walks the slots backwards, so with three elements indices 2, 1, 0 are
                        // restored and the last one updated is undone first.
                        for (i in value.contextElements.indices.reversed()) {
                            (state.contextElements[i] as ThreadContextElement<Any?>)
                                .restoreThreadContext(os[0] as CoroutineContext, state.values[i]) // context = os[0]
                        }
                    }
                    else -> ((os[0] as CoroutineContext).fold(null, findElementFn) as ThreadContextElement<Any?>)
                        .restoreThreadContext(os[0] as CoroutineContext, value) // context = os[0]
                }
                null
            }
            4 -> {
                var results = os[1] // state = os[1]
                if (results == null) {
                    results = dispatchContext(107301, os[0])
                }
                // A count of 0 means there is nothing to update. Any other Int, such as 2,
                // allocates CoroutineSlots for two values and fills them through updateStateFn.
                // Otherwise the single element's updateThreadContext result becomes the state.
                if (results === 0) EMPTY
                    else if (results is Int) (os[0] as CoroutineContext) // context = os[0]
                    .fold(CoroutineSlots(os[0] as CoroutineContext, results), updateStateFn)
                     else (results as ThreadContextElement<Any?>)
                     .updateThreadContext(os[0] as CoroutineContext) // context = os[0]
            }
            3 -> (os[0] as CoroutineContext).fold<Any?>(0, restoreFn)

            else -> null;
        };
  }
}
