/*
 * Wraps a delegate Decoder so that input is read whole as an Element, rewritten by the subclass's
 * transformElement, and only then decoded by the delegate. The descriptor is the delegate's own.
 * Both public entry points go through dispatchLocal, which picks a branch from the remainder of
 * its key against a constant mixed with SeedState's seed.
 */
package sdk.pendo.io.content

import app.flow.SeedState
import sdk.pendo.io.decoding.FillMode
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import sdk.pendo.io.serializer.Decoder

/**
 * Base class for serializers that transform deserialized value on the fly
 */
abstract class AbstractSerializer<T : Any>(val delegate: Decoder<T>) : Decoder<T> {

    /**
     * Subclasses supply the rewrite applied to the raw element before the delegate decodes it.
     */
    abstract fun transformElement(element: Element): Element

    @Suppress("UNCHECKED_CAST")
    final override fun deserialize(decoder: FillMode): T = dispatchLocal(214854, decoder) as T

    override fun getDescriptor(): Descriptor = dispatchLocal(28141) as Descriptor

    private fun dispatchLocal(i: Int, vararg args: Any?): Any? {
        // A remainder that matches no branch yields null.
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            258 -> {
                val decoder = args[0] as FillMode
                val elementDecoder = toElementDecoder(decoder)
                val element = elementDecoder.decodeElement()
                // The delegate decodes the transformed element, not the original, using the format
                // taken from the same element decoder.
                elementDecoder.format().decodeFromElement(delegate, transformElement(element))
            }

            323 -> delegate.getDescriptor()
            else -> null
        }
    }

    override fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLocal(i, *args)
    }
}
