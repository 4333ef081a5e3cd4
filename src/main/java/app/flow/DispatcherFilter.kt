/*
 * Keeps a coroutine context element only when it is an ExecutorCoroutineDispatcher. invoke and νǗ
 * both route through filter, which reduces the given code modulo a value derived from
 * DispatchSeed.seed(). When the reduced code matches, filter does the type check; otherwise it
 * hands the code and arguments to the inherited DispatchBase νǗ.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/** Maps a coroutine context element to itself if it is an [ExecutorCoroutineDispatcher], else to null. */
object DispatcherFilter : Lambda<ExecutorCoroutineDispatcher?>(1), Function1<CoroutineContext.Element?, ExecutorCoroutineDispatcher?>, DispatchBase {
    private fun filter(
        initialSeed: Int,
        vararg args: Any?,
    ): Any? {
        // The reduced code selects the branch, and the default branch forwards that reduced code
        // rather than the original seed.
        val i = initialSeed % (0x3a11b7a xor DispatchSeed.seed())
        return when (i) {
            1952 -> {
                var element = (args[0] as CoroutineContext.Element?)
                (if (element is ExecutorCoroutineDispatcher) element else null)
            }
            else -> super.νǗ(i, *args)
        }
    }

    override fun invoke(p1: CoroutineContext.Element?): ExecutorCoroutineDispatcher? {
        // Passes a fixed code and casts whatever filter returns, so a non-dispatcher element comes
        // back as null.
        return filter(371534, p1) as ExecutorCoroutineDispatcher?
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return filter(i, *os)
    }
}
