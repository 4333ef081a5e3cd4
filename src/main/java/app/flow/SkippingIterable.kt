package app.flow

// The items of a source less its first skip items (DropIterator walks them); its companion holds
// int and unsigned long array helpers, picked by the code modulo a runtime key.
@OptIn(ExperimentalUnsignedTypes::class)
class SkippingIterable(@JvmField val items: Iterable<Any?>, @JvmField val skip: Int) : Iterable<Any?> {
    override fun iterator(): MutableIterator<Any?> = DropIterator(this)

    companion object {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        5 -> (args[0] as LongArray).asULongArray().asList()
        else -> null
    }

    @JvmStatic
    fun contentEquals(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3 -> java.util.Arrays.equals(args[0] as IntArray?, args[1] as IntArray?)
        else -> null
    }
    }
}
