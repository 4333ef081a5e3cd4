/*
 * Extension that maps a Holder to its Content by calling holder.content() through a top-level
 * dispatch keyed by a seed-dependent remainder.
 */
package sdk.pendo.io.content

import app.flow.SeedState
import sdk.pendo.io.support.Content

fun Holder.toDescriptor(): Content {
    return dispatchStatic(147039, this) as Content
}

fun dispatchStatic(i: Int, vararg args: Any?): Any? {
    return when (i % (0x3a11b7a xor SeedState.getSeed())) {
        1 -> {
            val holder = args[0] as Holder
            holder.content()
        }
        else -> null
    }
}
