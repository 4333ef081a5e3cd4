/*
 * Lazily yields the owners of child handles attached to a job: a lone handle state yields one
 * owner, while an active state's nodes are walked until the walk returns to their holder.
 */
package app.flow

import kotlinx.coroutines.JobSupport
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<ParentCancellable>.jobChildrenSequence(coJobSup: JobSupport) {
    when (val nodeOrState = coJobSup.state) {
        is ChildJobHandle -> yield(nodeOrState.owner)
        is ActiveDispatchable -> {
            // Without a holder nothing is yielded.
            val par = nodeOrState.dispatch(115239) as ScopeHolder<*>? ?: return
            var node: BaseNode? = par.dispatch(321898) as BaseNode?
            while(node != par) {
                val nonNullNode: BaseNode = node!!
                if(nonNullNode is ChildJobHandle) yield(nonNullNode.owner)
                node = nonNullNode.dispatch(246393) as BaseNode?
            }
        }
        else -> {}
    }
}
