@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import java.io.File
import kotlin.io.toComponents

// File path helpers, picked by the code modulo a runtime key.
object FileIndex {
    // Splits a file's path into its root and name segments.
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> {
            val components = (args[0] as File).toComponents()
            FilePath(components.root, components.segments.map { it.path })
        }
        else -> null
    }

    @JvmStatic
    fun lookupPath(code: Int, vararg args: Any?): Any? = dispatch(code, *args)
}
