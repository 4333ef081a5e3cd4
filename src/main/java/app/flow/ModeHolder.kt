package app.flow

// Written from its caller (TransformFlow6's start, which picks its handler by this value modulo 8): the
// mode, 0 (the primary handler) unless set.
object ModeHolder {
    @JvmField
    var value: Int = 0
}
