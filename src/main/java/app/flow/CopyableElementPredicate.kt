/*
 * A two-argument function that reports whether an accumulated flag is already true or the given
 * coroutine context element is a CopyableThreadContextElement. Both invoke and νǗ route through
 * check, which picks its branch from the seed-derived index.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CopyableThreadContextElement

object CopyableElementPredicate : Lambda<Any?>(2), (Any?, Any?) -> Any?, DispatchBase {

    private fun check(param: Int, vararg args: Any?): Any? {
        val index = param % (0x3a11b7a xor SeedState.getSeed())
        return when (index) {
            1953 -> {
                val acc = args[0] as Boolean
                val element = args[1] as CoroutineContext.Element
                // Once acc is true it stays true, so folding this over a context yields true if
                // any element is copyable.
                acc || element is CopyableThreadContextElement<*>
            }
            else -> super.νǗ(index, *args)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = check(41693, p1, p2)

    override fun νǗ(param: Int, vararg args: Any?): Any? = check(param, *args)
}
