package app.flow

// Written from its caller (Dispatcher2.setState): the state value that is set from outside.
object StateHolder {
    @JvmField
    var state: Int = 0
}
