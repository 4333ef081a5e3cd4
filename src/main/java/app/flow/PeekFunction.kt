/*
 * Wraps a consumer as a one-argument function whose calls are routed by id through a dispatch that
 * falls back to DispatchBase.
 */
package app.flow

import kotlin.jvm.internal.Lambda

// Passes its argument to the consumer and returns the argument unchanged.
class PeekFunction(val consumer: Function1<Any?, Any?>) : Lambda<Any?>(1), Function1<Any?, Any?>, DispatchBase {
    /**
     * Ids that do not reduce to 1952 go to DispatchBase.νǗ with the already reduced op, not the
     * original id.
     */
    private fun dispatch(i: Int, vararg objArr: Any?): Any? {
        val seed = ConstantsA.getSeed()
        val op = i % (0x3a11b7a xor seed)
        when (op) {
            1952 -> {
                val p1 = objArr[0] as Any?
                consumer.invoke(p1)
                return p1
            }
        }
        return super.νǗ(op, *objArr)
    }

    override fun invoke(p1: Any?): Any? {
        return dispatch(315898, p1)
    }

    /**
     * Incoming ids re-enter this dispatch, so unmatched ones reach the base implementation.
     */
    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatch(i, *os)
    }
}
