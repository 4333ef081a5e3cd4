/*
 * Acts as a one-argument function that returns the captured prefix joined to a String argument,
 * reached through a seed-dependent token branch that returns null when it does not match.
 */
package app.flow

import kotlin.jvm.internal.Lambda

/**
 * String concatenation function capturing prefix.
 */
class PrefixConcatFunction(@JvmField val prefix: String) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = dispatchConcat(184756, p1)

    private fun dispatchConcat(token: Int, vararg args: Any?): Any? {
        val branch = token % (SeedState.getSeed() xor 0x3a11b7a)
        return when (branch) {
            1952 -> prefix + (args[0] as String)
            else -> null
        }
    }

    fun dispatch(token: Int, vararg args: Any?): Any? = dispatchConcat(token, *args)
}
