@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

// Written from its callers (FlowBuilder, CallbackLambda, CancellableStarter): the select builder that
// clauses register with. Code 3939 selects it (true for the first caller only, which disposes the
// pending timeouts), 3961 gives the continuation a selected clause resumes, 3951 registers a timeout
// clause whose block runs when the time is up unless something was selected first.
@OptIn(InternalCoroutinesApi::class)
class Executor2(completion: Continuation<*>) : Dispatchable {
    @Suppress("UNCHECKED_CAST")
    private val completion = completion as Continuation<Any?>
    private val selected = AtomicBoolean(false)
    private val timeouts = ArrayList<DisposableHandle>()

    @Suppress("UNCHECKED_CAST")
    override fun dispatch(id: Int, vararg args: Any?): Any? =
        when (id % (0x3a11b7a xor SeedState.getSeed())) {
            3939 -> selected.compareAndSet(false, true).also { first ->
                if (first) synchronized(timeouts) { timeouts.forEach { it.dispose() } }
            }
            3961 -> completion
            3951 -> {
                val timeMillis = args[0] as Long
                val block = args[1] as suspend () -> Any?
                val action = Runnable { if (dispatch(365573) as Boolean) block.startCoroutineCancellable(completion) }
                if (timeMillis <= 0L) {
                    action.run()
                } else {
                    val context = completion.context
                    val delay = context[ContinuationInterceptor] as? Delay ?: DefaultDelay
                    val handle = delay.invokeOnTimeout(timeMillis, action, context)
                    synchronized(timeouts) { timeouts.add(handle) }
                }
                null
            }
            else -> null
        }
}
