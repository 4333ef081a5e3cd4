package app.flow

object FlowCollector3 {
    // Operation codes are reduced modulo a runtime key before selecting a branch.
    @JvmStatic
    fun runUtility(i: Int, vararg os: Any?): Any? {
        when (i % (ConstantsA.value() xor 0x03a11b7a)) {
            6 -> {
                // the distinct values of the array, in order
                val values = os[0] as BooleanArray
                return values.toSet()
            }
            else -> return null
        }
    }
}
