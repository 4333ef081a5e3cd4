/*
 * Gives text a prefix through a single-argument lambda routed via a dispatcher.
 */
package app.flow

import kotlin.jvm.internal.Lambda

/**
 * Puts [prefix] in front of non-blank text; blank text shorter than the prefix is replaced by the prefix.
 */
class PrefixAppender(@JvmField val prefix: String) : Lambda<Any?>(1), Function1<Any?, Any?>, DispatchBase {

    private fun dispatch(code: Int, vararg args: Any?): Any? {
        val key = code % (0x3a11b7a xor ConstantsA.nextInt())
        return when (key) {
            1952 -> {
                var text = args[0] as String
                // Blank text is never prefixed; with prefix ">>", "" and " " become ">>", while "
                // " stays as it is.
                if (text.isBlank()) {
                    if (text.length < prefix.length) {
                        text = prefix
                    }
                } else {
                    // With prefix ">>", "hi" becomes ">>hi".
                    text = prefix + text
                }
                text
            }
            else -> super.νǗ(key, *args)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return dispatch(307950, p1)
    }

    override fun νǗ(code: Int, vararg args: Any?): Any? {
        return dispatch(code, *args)
    }
}
