@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.DEBUG

/**
 * Holds a [ScopeHolder] and always reports itself as inactive.
 */
internal class ScopeWrapper(
    val parent: ScopeHolder
) : ActiveDispatchable {

    override fun isActive(): Boolean = false

    override fun toString(): String {
        return if (!DEBUG)
            super.toString()
        else
            this.parent.dispatch(
                27833, StringDecoder.decode(
                    "",
                    (DispatchKey.value() xor 0x4bde).toShort(),
                    (DispatchKey.value() xor 0x177d).toShort()
                )
            ) as String
    }

    /**
     * Selects a member by the remainder of [id] against the runtime dispatch key.
     */
    override fun dispatch(id: Int, vararg args: Any?): Any? {
        return when (id % (0x3a11b7a xor DispatchKey.value())) {
            1969 -> isActive()
            3725 -> toString()
            3967 -> parent
            else -> null
        }
    }

}
