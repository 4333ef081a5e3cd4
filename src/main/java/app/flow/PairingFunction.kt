package app.flow

import kotlin.jvm.internal.Lambda

/**
 * Pairs its two arguments.
 */
object PairingFunction : Lambda<Pair<Any?, Any?>?>(2), Function2<Any?, Any?, Pair<Any?, Any?>?> {
    private const val DISPATCH_MODULUS = 3974

    override fun invoke(a: Any?, b: Any?): Pair<Any?, Any?>? =
        pairValues(327821, a, b)

    // The selector is reduced modulo DISPATCH_MODULUS to pick the branch.
    private fun pairValues(flags: Int, vararg params: Any?): Pair<Any?, Any?>? {
        val key = flags % DISPATCH_MODULUS

        return when (key) {
            1953 -> {
                val x = params[0]
                val y = params[1]
                x to y
            }
            else -> null
        }
    }
}
