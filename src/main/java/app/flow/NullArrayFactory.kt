package app.flow

// Array factory of the unsafe combine: gives no array, so combineInternal hands its own latest values to the transform.
class NullArrayFactory : () -> Array<Any?>? {

    override fun invoke(): Array<Any?>? = null

    companion object {
        @JvmField
        val instance = NullArrayFactory()
    }
}
