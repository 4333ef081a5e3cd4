package app.flow

// Long array helpers.
object LongArrayOps {
    @JvmStatic
    fun contentEquals(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> java.util.Arrays.equals(args[0] as LongArray?, args[1] as LongArray?)
        else -> null
    }

    @JvmStatic
    fun toCollection(values: LongArray, target: MutableCollection<Long>): MutableCollection<Long> {
        for (value in values) target.add(value)
        return target
    }
}
