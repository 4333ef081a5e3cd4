/*
 * Wraps a key and callback as a zero-argument function that, on invocation, forwards both to
 * owner.scope.dispatch under a fixed operation code.
 */
package app.flow

class CallbackLambda(
    val owner: FlowBuilder,
    val key: Long,
    val callback: (Long) -> Unit
) : () -> Unit {
    override fun invoke() {
        dispatch(117197)
    }
    fun dispatch(i: Int, vararg os: Any?): Any? {
        when (i % (ConstantsA.value() xor 0x03a11b7a)) {
            1951 -> {
                owner.scope.dispatch(365585, *arrayOf(key, callback))
                return Unit
            }
            else -> return null
        }
    }
}
