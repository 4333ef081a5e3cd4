package app.flow

/** Written from its caller, DelegatingList's three-way compare: code 0xc9d3 gives the greater of two comparables. */
object AnnotationConstants {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun staticDispatch(h: Int, vararg args: Any?): Any? = when (h.rem(0x3a11b7a xor SeedState.seed())) {
        5 -> maxOf(args[0] as Comparable<Any?>, args[1] as Comparable<Any?>)
        else -> null
    }
}
