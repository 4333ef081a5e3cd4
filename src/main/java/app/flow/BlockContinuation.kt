/*
 * Runs one suspending block as a small state machine keyed by label: the first entry starts the
 * block with this object as its continuation, the next returns the resumed result, and any later
 * entry throws. Selectors other than 5 go to the base dispatch.
 */
package app.flow

import kotlin.coroutines.Continuation

class BlockContinuation(
    completion: Continuation<Any?>,
    @JvmField val blockFunction: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : ContinuationBase2(completion) {
    /**
     * 0 before the block starts, 1 after it has been invoked, 2 once its result is returned.
     */
    @JvmField
    var label = 0

    private fun dispatchSuspend(switcher: Int, vararg args: Any?): Any? {
        val selector = switcher % (0x3a11b7a xor ConstantsA.seed())
        when (selector) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val result = args[0] as Result<Any?>
                if (label != 0) {
                    // Any label past 1 means the result was already returned, so this throws.
                    if (label != 1) {
                        val shift = (ConstantsE.seed() xor 0x7b03).toShort()
                        val step = (ConstantsE.seed() xor 0x4e30).toShort()
                        val codes = IntArray("".length)
                        val cursor = CharReader("")
                        var length = 0
                        while (cursor.hasMoreChars()) {
                            val ch = cursor.nextChar()
                            val table = CharCodec.forChar(ch)
                            val code = table.codeOf(ch)
                            codes[length] = table.charOf(code - ((length * step) xor shift.toInt()))
                            length++
                        }
                        throw IllegalStateException(String(codes, 0, length))
                    }
                    label = 2
                    return result.getOrThrow()
                }
                // Set before invoking so a resumption takes the label-1 branch; getOrThrow
                // rethrows a failure given on first entry.
                label = 1
                result.getOrThrow()
                return blockFunction.invoke(receiver, this)
            }
            else -> return super.dispatch(selector, *args)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchSuspend(317925, result)
    }

    override fun dispatch(switcher: Int, vararg args: Any?): Any? {
        return dispatchSuspend(switcher, *args)
    }
}
