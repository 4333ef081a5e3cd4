package app.flow

abstract class AbstractEntrySet<E> : AbstractMutableSet<E>() {
    // The key is reduced by the runtime seed before it selects a branch.
    private fun invokeEntry(i: Int, vararg args: Any?): Any? {
        val seed = SeedState.getSeed()
        val key = i % (0x3A11B7A xor seed)
        when (key) {
            890 -> {
                val element = args[0]
                return element is Map.Entry<*, *> && invoke(250363, element) as Boolean
            }
            3183 -> {
                val element = args[0]
                return element is Map.Entry<*, *> && invoke(47690, element) as Boolean
            }
        }
        return null
    }

    final override fun contains(element: E): Boolean =
        invokeEntry(40630, element) as Boolean

    final override fun remove(element: E): Boolean =
        invokeEntry(273415, element) as Boolean

    // Subclasses handle the entry lookup and removal keys by overriding this.
    open fun invoke(i: Int, vararg args: Any?): Any? = invokeEntry(i, *args)
}
