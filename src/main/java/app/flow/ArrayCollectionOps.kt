package app.flow

object ArrayCollectionOps {
    // The selector is reduced modulo a runtime key to pick the branch.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onEventStatic(eventId: Int, vararg args: Any?): Any? {
        return when (eventId % (0x3a11b7a xor SeedState.getSeed())) {
            5 -> {
                // the array's non-null elements, added to the destination
                val source = args[0] as Array<Any?>
                val destination = args[1] as MutableCollection<Any?>
                source.filterNotNullTo(destination)
            }
            else -> null
        }
    }
}
