package app.flow

/**
 * Fallback that always fails for the out-of-range [index].
 */
class IndexedLambda(
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        (arg as Number).toInt()
        throw IndexOutOfBoundsException(
            MessageDecoder.decode("", (AltKey.value() xor 0x4e90).inv().toShort()) + index + ""
        )
    }
}
