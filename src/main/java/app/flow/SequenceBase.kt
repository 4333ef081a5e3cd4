package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

@Suppress("UNCHECKED_CAST")
abstract class SequenceBase(override val arity: Int, completion: Continuation<*>?) :
    ContinuationBase(completion as Continuation<Any?>?), FunctionBase<Any?> {
    private fun dispatchLambda(selector: Int, vararg args: Any?): Any? {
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
        return super.dispatch(caseId, *args)
    }

    override fun toString(): String { return (dispatchLambda(67309)) as String }

    override fun dispatch(selector: Int, vararg args: Any?): Any? = (dispatchLambda(selector, *args))
}
