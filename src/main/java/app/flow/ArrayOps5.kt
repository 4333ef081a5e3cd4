/*
 * Holds a payload and routes integer operation codes: each code is reduced modulo
 * ConstantsA.value() xor 0x03a11b7a, and the remainder picks a branch, with unmatched remainders
 * returning null. The static runOperation works on primitive arrays, while the instance dispatch
 * produces the text for toString.
 */
package app.flow

class ArrayOps5(val payload: Any?) {
    override fun toString(): String =
        dispatch(186529) as String
    companion object {
        // Operation codes are reduced modulo a runtime key before selecting a branch.
        @JvmStatic
        fun runOperation(i: Int, vararg os: Any?): Any? {
            when (i % (ConstantsA.value() xor 0x03a11b7a)) {
                3 -> {
                    val rr = os[0] as LongArray; val count = os[1] as Int
                    // A negative count skips the FlowEmitter call and reaches the throw below,
                    // with the count appended to the message.
                    if (count >= 0) {
                        // The third argument is size minus count floored at zero, so size 5 with
                        // count 7 passes 0, not -2.
                        return FlowEmitter.emit(302027, rr, (rr.size - count).coerceAtLeast(0)) as List<*>
                    }
                    val rho = ConstantsF.value()
                    // The expression is a bitwise XNOR of rho with 0x5679, truncated to a Short.
                    val seed = (0x5679 and rho or (rho.inv() and 0x5679.inv())).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var n = 0
                    while (reader.hasMore()) {
                        val cp = reader.nextCodePoint()
                        val codec = CharCodec.forCode(cp)
                        val value = codec.encodedLength(cp)
                        val offset = seed + seed + seed
                        codes[n] = codec.mapChar(value - (offset + n))
                        n++
                    }
                    val message = StringBuilder().append(String(codes, 0, n)).append(count)
                        .append(StringDecoderB.decodeString("", (ConstantsB.value() xor 0x5378).toShort())).toString()
                    throw IllegalArgumentException(message)
                }
                2 -> {
                    val pp = os[0] as ShortArray; val ff = os[1] as (Short) -> Boolean
                    var z = false
                    // Stops at the first element the predicate accepts; an empty array gives
                    // false.
                    for (e in pp) { if (ff(e)) { z = true; break } }
                    return z
                }
                5 -> {
                    val rr = os[0] as LongArray
                    // Only an array of exactly one element yields a value; empty or longer arrays
                    // give null.
                    return if (rr.size == 1) rr[0] else null
                }
                4 -> {
                    val bb = os[0] as BooleanArray; val nn = os[1] as Iterable<*>
                    val m = FlowCollector3.runUtility(47694, *arrayOf(bb)) as Set<*>
                    SequenceHelper.dispatchOperation(5, *arrayOf(m, nn)) as Boolean
                    return m
                }
                else -> return null
            }
        }
    }
    /**
     * toString casts this result to String, so the code it passes must select a String-returning
     * branch.
     */
    fun dispatch(i: Int, vararg os: Any?): Any? {
        when (i % (ConstantsA.value() xor 0x03a11b7a)) {
            3725 -> {
                val rho = ConstantsG.value()
                // Same XNOR construction as in runOperation, here with 0x53df.
                val seed = (0x53df and rho or (rho.inv() and 0x53df.inv())).toShort()
                return StringDecoderA.decodeString("", seed) + payload + ""
            }
            else -> return null
        }
    }
}
