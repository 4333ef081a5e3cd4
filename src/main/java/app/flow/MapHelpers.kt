package app.flow

// Map helpers, picked by the code modulo a runtime key.
object MapHelpers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        6 -> {
            // puts each pair of an iterable into a map
            val map = args[0] as MutableMap<Any?, Any?>
            for (pair in args[1] as Iterable<Pair<Any?, Any?>>) map[pair.first] = pair.second
            null
        }
        else -> null
    }
}
