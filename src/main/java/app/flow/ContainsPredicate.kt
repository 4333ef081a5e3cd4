package app.flow

import kotlin.jvm.internal.Lambda

class ContainsPredicate(@JvmField val collection: Collection<Any?>) : Lambda<Boolean>(1), (Any?) -> Boolean, DispatchBase {
    override fun invoke(p1: Any?): Boolean {
        return invokeContains(272184, p1) as Boolean
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return invokeContains(i, *os)
    }

    // Picks the operation by the remainder of i; other codes go to the base class.
    private fun invokeContains(i: Int, vararg args: Any?): Any? {
        val code = i % (0x3a11b7a xor ConstantsA.getSeed())
        return when (code) {
            1952 -> this@ContainsPredicate.collection.contains(args[0])
            else -> super.νǗ(code, *args)
        }
    }

    // Picks the operation from the seed modulo a key read at run time.
    private fun dispatchContains(seed: Int, vararg args: Any?): Any? {
        when (seed % (DispatchSeed.seed() xor 0x3A11B7A)) {
            1952 ->      return collection.contains(args[0])
            else ->       return null
        }
    }

    fun dispatch(seed: Int, vararg args: Any?): Any? =
        dispatchContains(seed, *args)
}
