package app.flow

// Written from its caller (TransformedFlow.updateLimit): the shared int it compares or sets.
class CounterOps {
    companion object {
        @JvmField
        var counter = 0
    }
}
