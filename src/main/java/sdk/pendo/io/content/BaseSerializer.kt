/*
 * Sealed Element subtype whose toString returns serialName through a seed-keyed dispatch. dispatch
 * is open so that subclasses can add their own branches and fall back to this one.
 */
package sdk.pendo.io.content

import app.flow.SeedState

sealed class BaseSerializer : Element() {
    abstract val serialName: String

    companion object

    override fun toString(): String = dispatchLocal(369333) as String

    private fun dispatchLocal(i: Int, vararg args: Any?): Any? {
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            3725 -> serialName
            else -> null
        }
    }

    open fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLocal(i, *args)
    }
}
