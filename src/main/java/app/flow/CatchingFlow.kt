package app.flow

object CatchingFlow {
    // Runs the helper selected by the id.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatchStatic(id: Int, vararg args: Any?): Any? =
        when (id % (0x3A11B7A xor SeedState.getSeed())) {
            // every element of the sequence, added to the destination
            4 -> (args[0] as Sequence<Any?>).toCollection(args[1] as MutableCollection<Any?>)
            else -> null
        }
}
