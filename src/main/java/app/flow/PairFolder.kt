package app.flow

// Written from its caller (CancellableStarter): copies an int array into a new mutable list, through
// the dispatch switch; codes it doesn't handle give null.
object PairFolder {
    @JvmStatic
    fun runOp(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        8 -> (args[0] as IntArray).toMutableList()
        else -> null
    }
}
