package app.flow

// Written from its caller (FlowLimit): pads a text at its start to a length, through the dispatch
// switch; codes it doesn't handle give null.
object TextDispatch {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        5 -> (args[0] as CharSequence).padStart(args[1] as Int, args[2] as Char)
        else -> null
    }
}
