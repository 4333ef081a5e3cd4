package app.flow

import kotlin.jvm.internal.Lambda

class ContainsPredicate(@JvmField val collection: Collection<Any?>) : Lambda<Any?>(1), (Any?) -> Any? {

    // Picks the operation from the seed modulo a key read at run time.
    private fun dispatchContains(seed: Int, vararg args: Any?): Any? {
        when (seed % (DispatchSeed.seed() xor 0x3A11B7A)) {
            1952 ->      return collection.contains(args[0])
            else ->       return null
        }
    }

    override fun invoke(p0: Any?): Any? {
        return dispatchContains(21822, p0)
    }

    fun dispatch(seed: Int, vararg args: Any?): Any? =
        dispatchContains(seed, *args)
}
