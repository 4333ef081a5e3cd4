package app.flow

object FlowEmitter {
    // Operation codes are reduced modulo a runtime key before selecting a branch.
    @JvmStatic
    fun emit(i: Int, vararg os: Any?): Any? {
        when (i % (ConstantsA.value() xor 0x03a11b7a)) {
            3 -> {
                // the first n elements of the array
                val values = os[0] as LongArray; val n = os[1] as Int
                return values.take(n)
            }
            else -> return null
        }
    }
}
