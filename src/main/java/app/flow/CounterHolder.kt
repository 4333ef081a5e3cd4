package app.flow

// Written from its caller (TransformedFlow.updateLimit): the shared int it compares or sets.
class CounterHolder {
    companion object {
        @JvmField
        var value = 0
    }
}
