/*
 * Deserializes a plain Int and exposes a primitive INT descriptor whose serial name comes from
 * Lookup.decode with seed-derived values.
 */
package sdk.pendo.io.serial

import app.flow.ConstantsB2
import app.flow.Lookup
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy as Deserializer

@PublishedApi
internal object DescriptorSerializer : Deserializer<Int> {
    override val descriptor: SerialDescriptor

    init {
        val kind = PrimitiveKind.INT
        // The serial name is stored encrypted.
        val key = (ConstantsB2.getSeed() xor 0xffffa45c.toInt()).toShort()
        val seed = ConstantsB2.getSeed()
        // The third argument is the complement of seed xor 0x3d5, since -982 inverted is 981,
        // which is 0x3d5; both numeric values are cut to 16 bits.
        val serialName = Lookup.decode("", key, (((-982).inv() and seed) or (seed.inv() and 0x3d5.inv())).toShort())
        descriptor = PrimitiveSerialDescriptor(serialName, kind)
    }

    override fun deserialize(decoder: Decoder): Int {
        return decoder.decodeInt()
    }
}
