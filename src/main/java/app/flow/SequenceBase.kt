/*
 * Gives suspending lambdas a common base that is both a ContinuationImpl and a FunctionBase with a
 * fixed arity. toString goes through a selector dispatcher, and the open dispatch method receives
 * selectors that subclasses do not handle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

@Suppress("UNCHECKED_CAST")
abstract class SequenceBase(override val arity: Int, completion: Continuation<*>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>?), FunctionBase<Any?> {
    private fun dispatchLambda(selector: Int, vararg args: Any?): Any? {
        // Remainders with no matching case yield null.
        val caseId = selector % (ConstantsB2.value() xor 0x3a11b7a)
        val result: Any?
        when (caseId) {
            1234 -> {
                // getArity
                result = this.arity
                return result
            }
            3725 -> {
                // toString
                if (completion == null) {
                    result = Reflection.renderLambdaToString(this)
                    return result
                }
                result = super.toString()
                return result
            }
        }
        return null
    }

    override fun toString(): String { return (dispatchLambda(67309)) as String }

    open fun dispatch(selector: Int, vararg args: Any?): Any? = (dispatchLambda(selector, *args))
}
