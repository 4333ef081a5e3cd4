package app.flow

// Written from its caller (AbstractStringHelper): trims each line's margin up to the given prefix,
// through the dispatch switch; codes it doesn't handle give null.
object StringFunctions {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> (args[0] as String).trimMargin(args[1] as String)
        else -> null
    }
}
