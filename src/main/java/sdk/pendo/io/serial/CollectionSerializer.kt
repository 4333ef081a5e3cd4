/*
 * Reads a collection through a mutable builder, optionally seeded from a previous collection so
 * that new elements go after it. Subclasses supply the builder operations and the element
 * decoding. deserializeInto opens the structure, picks sequential or indexed decoding, ends the
 * structure and converts the builder back.
 */
package sdk.pendo.io.serial

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy

sealed class CollectionSerializer<Element, Collection, Builder> : DeserializationStrategy<Collection> {

    abstract fun builderSize(builder: Builder): Int

    abstract fun toBuilder(collection: Collection): Builder

    abstract fun emptyBuilder(): Builder

    override fun deserialize(decoder: Decoder): Collection {
        return deserializeInto(decoder, null)
    }

    fun deserializeInto(decoder: Decoder, previous: Collection?): Collection {
        val builder: Builder = (if (previous == null) null else toBuilder(previous)) ?: emptyBuilder()

        // Existing elements keep their positions, and decoded indices are offset by this count, so
        // with 3 prior elements the decoder's index 0 lands at 3.
        val startIndex = builderSize(builder)

        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            // In sequential mode the size is read first and passed to setSize, and then decodeAll
            // reads that many elements.
            decodeAll(compositeDecoder, builder, startIndex, readCount(compositeDecoder, builder))
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // -1 signals that no elements are left
                if (index == -1) {
                    break
                }

                decodeElement(compositeDecoder, index + startIndex, builder)
            }
        }

        // endStructure has to follow the last element, so the decoder finishes the structure
        // before the builder is converted.
        compositeDecoder.endStructure(descriptor)
        return toCollection(builder)
    }

    abstract fun decodeElement(compositeDecoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean = true)

    abstract fun toCollection(builder: Builder): Collection

    abstract fun decodeAll(compositeDecoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int)

    abstract fun setSize(builder: Builder, size: Int)

    private fun readCount(compositeDecoder: CompositeDecoder, builder: Builder): Int {
        val size = compositeDecoder.decodeCollectionSize(descriptor)
        setSize(builder, size)
        return size
    }
}
