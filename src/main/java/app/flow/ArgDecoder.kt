package app.flow

// A seed source (FunctionWrapper's description key): the fixed seed.
object ArgDecoder {
    @JvmStatic
    fun nextResult(): Int = 60888316
}
