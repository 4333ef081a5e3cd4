/*
 * Singleton Decoder that yields the StringSerializer object. Its descriptor has contextual kind,
 * has no element descriptors, and takes its name from ClassNameEnumerator using seed-derived
 * shorts. deserialize and decodeValue both route through dispatchLocal. In the branch that reads
 * input, a null value is consumed and returns StringSerializer, while a non-null value raises a
 * DecodingException whose message is built one character at a time.
 */
package sdk.pendo.io.content

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ClassNameEnumerator
import app.flow.CollectionOps
import app.flow.ConstantProvider485
import app.flow.SeedState
import sdk.pendo.io.decoding.FillMode
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialKind
import sdk.pendo.io.descriptor.buildDescriptor
import sdk.pendo.io.serializer.Decoder
import kotlinx.serialization.SerializationException as DecodingException

@PublishedApi
internal object SerializerProvider : Decoder<StringSerializer> {
    @JvmField
    val descriptor: Descriptor = run {
        val seed = SeedState.getSeed()
        val seed2 = SeedState.getSeed()
        buildDescriptor(
            ClassNameEnumerator.decode(
                "",
                ((7924.inv() and seed) or (seed.inv() and 0x1ef4)).toShort(),
                ((seed2 or 0x1d11) and (seed2.inv() or 7441.inv())).toShort()
            ),
            SerialKind.CONTEXTUAL,
            emptyArray()
        )
    }

    override fun deserialize(decoder: FillMode): StringSerializer =
        dispatchLocal(175114, decoder) as StringSerializer

    override fun getDescriptor(): Descriptor = dispatchLocal(63907) as Descriptor

    fun decodeValue(decoder: FillMode): StringSerializer =
        dispatchLocal(266259, decoder) as StringSerializer

    private fun dispatchLocal(i: Int, vararg args: Any?): Any? {
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            1 -> {
                val decoder = args[0] as FillMode
                checkDecoder(decoder)
                // readNull consumes the null so that the decoder moves past it before the
                // singleton is returned.
                if (!decoder.hasNonNullValue()) {
                    decoder.readNull()
                    StringSerializer
                } else {
                    val seed = ConstantProvider485.getSeed()
                    // With 2406 equal to 0x966, this expression is seed xor 0x966 cut down to a
                    // short.
                    val base = ((seed or 0x966) and (seed.inv() or 2406.inv())).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val ch = reader.next()
                        val charClass = CharCodec.of(ch)
                        val value = charClass.decode(ch)
                        val table = CollectionOps.table
                        val keyPart = table[index % table.size].toInt()
                        val mixed = base + base + index
                        // This is keyPart xor mixed: for keyPart 5 and mixed 3, (5 or 3) is 7,
                        // (5.inv() or 3.inv()) is 1.inv(), and 7 and 1.inv() gives 6.
                        val key = (keyPart or mixed) and (keyPart.inv() or mixed.inv())
                        // (key and value) + (key or value) equals key + value, because the AND
                        // counts each shared bit once and the OR counts the rest.
                        codes[index] = charClass.encode((key and value) + (key or value))
                        // This advances index by one: for index 2, (2 and 1) is 0 and (2 or 1) is
                        // 3.
                        index = (index and 1) + (index or 1)
                    }
                    // Only the first index codes, the ones the loop filled, make up the message.
                    throw DecodingException(String(codes, 0, index))
                }
            }

            // decodeValue calls dispatchLocal again with its own key.
            258 -> decodeValue(args[0] as FillMode)
            323 -> descriptor
            else -> null
        }
    }

    override fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLocal(i, *args)
    }
}
