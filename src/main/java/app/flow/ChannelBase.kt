package app.flow

// Written from its callers (AbstractSlot2 extends it; ChannelCollector2 sends through it): a producer's
// base whose dispatch code 43689 gives the channel that its values are sent to.
abstract class ChannelBase<T> {
    abstract fun dispatch(id: Int, vararg args: Any?): Any?
}
