package app.flow

// Written from its caller (ChannelCollector2, which maps a short array through it): applies the
// given function to one short.
class ShortMapper(private val transform: Function1<*, *>) : (Short) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Short): Any? = (transform as (Short) -> Any?)(value)
}
