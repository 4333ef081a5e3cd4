package app.flow

// Written from its caller (ByteArrayIterator.accumulateRatio): the running ratio that positive values add to.
object FloatConstants {
    @JvmField
    var offset: Float = 0f
}
