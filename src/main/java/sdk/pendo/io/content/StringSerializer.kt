/*
 * Singleton BaseSerializer whose serialName is SERIAL_NAME. That name is computed at
 * initialization by shifting each character of a source string, through CharCodec, by seed-derived
 * amounts plus its position. The object also holds a lazily built Decoder made by
 * StringSerializerFactory. Keys it does not handle go to BaseSerializer.dispatch, which provides
 * toString.
 */
package sdk.pendo.io.content

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SeedState
import sdk.pendo.io.serializer.Decoder

object StringSerializer : BaseSerializer() {
    @JvmField
    val SERIAL_NAME: String = run {
        val seed = SeedState.getSeed()
        // This is seed xor 0x44aa, since 17578 equals 0x44aa, and in the same way offset is seed2
        // xor 0x66b8.
        val base = ((seed or 0x44aa) and (seed.inv() or 17578.inv())).toShort()
        val seed2 = SeedState.getSeed()
        val offset = ((seed2 or 0x66b8) and (seed2.inv() or 26296.inv())).toShort()
        val codes = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val ch = reader.next()
            val charClass = CharCodec.of(ch)
            var value = charClass.decode(ch)
            var sum = base.toInt()
            var carry = index
            // adds the index and then the decoded value to the base without using +
            while (carry != 0) {
                val partial = sum xor carry
                carry = (sum and carry) shl 1
                sum = partial
            }
            // The carry loop works as binary addition: for sum 5 and value 3, it goes 6 with carry
            // 2, then 4 with carry 4, then 0 with carry 8, and ends at 8.
            while (value != 0) {
                val partial = sum xor value
                value = (sum and value) shl 1
                sum = partial
            }
            // offset is added with an ordinary + after the carry loops finish.
            codes[index] = charClass.encode(sum + offset)
            index++
        }
        String(codes, 0, index)
    }

    @JvmField
    val SERIALIZER_LAZY: Lazy<Decoder<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION, StringSerializerFactory)

    private fun dispatchLocal(i: Int, vararg args: Any?): Any? {
        val key = i % (0x3a11b7a xor SeedState.getSeed())
        return when (key) {
            1 -> SERIAL_NAME
            else -> super.dispatch(key, *args)
        }
    }

    override val serialName: String
        get() = dispatchLocal(59611) as String

    override fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLocal(i, *args)
    }
}
