/*
 * Folds one coroutine context element into an accumulated context, adding a child copy of any
 * copyable thread-context element instead of the element itself.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object ContextMerger : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override operator fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        if (element is CopyableThreadContextElement<*>) acc + element.copyForChild()
        else acc + element
}
