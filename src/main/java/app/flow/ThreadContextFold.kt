/*
 * Folds over coroutine context elements to count ThreadContextElement entries. Both invoke
 * overloads route through dispatchOp, which picks a case from the id's remainder against a divisor
 * derived from SeedState.getSeed().
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContextFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countSoFar: Any?, element: CoroutineContext.Element): Any? =
        dispatchOp(129121, countSoFar, element)

    operator fun invoke(__invId: Int, vararg args: Any?): Any? = dispatchOp(__invId, *args)

    private fun dispatchOp(__invId: Int, vararg args: Any?): Any? = when (__invId % (0x3a11b7a xor SeedState.getSeed())) {
        // Counts thread context elements; a count of 0 yields the element itself.
        1 -> {
            val countSoFar = args[0]
            val element = args[1] as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // A non-Int accumulator, such as null or an element returned earlier, counts as 1.
                // So starting from 0, the first thread element is returned itself, and the next
                // one sees a non-Int and yields 2.
                val count = countSoFar as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                countSoFar
            }
        }

        // Re-enters invoke with a different id, so the case that runs depends on that id's
        // remainder.
        1953 -> invoke(19871, args[0], args[1] as CoroutineContext.Element)
        else -> null
    }
}
