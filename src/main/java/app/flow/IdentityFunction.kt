package app.flow

import kotlin.jvm.internal.Lambda

/**
 * Returns its argument unchanged.
 */
object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    private const val DISPATCH_MODULUS = 3974

    override fun invoke(value: Any?): Any? =
        dispatch(93354, value)

    // The selector is reduced modulo DISPATCH_MODULUS to pick the branch.
    private fun dispatch(flags: Int, vararg args: Any?): Any? {
        val escape = flags % DISPATCH_MODULUS

        when (escape) {
            1952 -> {
                return args[0]
            }
            else -> return null
        }
    }
}
