package app.flow

// Adds every element of an array (of any element type) to a target collection.
object ArrayCollections {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3, 7 -> toCollection(args[0]!!, args[1] as MutableCollection<*>)
        else -> null
    }

    @JvmStatic
    fun <C : MutableCollection<*>> toCollection(array: Any, target: C): C {
        @Suppress("UNCHECKED_CAST")
        val sink = target as MutableCollection<Any?>
        for (i in 0 until java.lang.reflect.Array.getLength(array)) sink.add(java.lang.reflect.Array.get(array, i))
        return target
    }
}
