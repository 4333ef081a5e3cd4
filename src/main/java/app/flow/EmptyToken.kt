package app.flow

// The marker of "no value yet" in collectors and accumulators (one object under both names its callers use).
class EmptyToken private constructor() {
    companion object {
        @JvmField
        val VALUE = EmptyToken()

        @JvmField
        val INSTANCE = VALUE
    }
}
