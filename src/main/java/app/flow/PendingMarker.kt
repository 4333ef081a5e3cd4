@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

// The marker of "no value yet" and of a null value sent through a channel: the served NULL surrogate
// of kotlinx.coroutines.flow.internal, which ChannelCollector checks for.
object PendingMarker {
    @JvmField
    val EMPTY: Any = kotlinx.coroutines.flow.internal.NULL
}
