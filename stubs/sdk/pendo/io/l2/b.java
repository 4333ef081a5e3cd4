// Stands in for kotlinx.serialization's encoding.CompositeDecoder, which the SDK reaches through l2.c.d(...)
// without naming it (see ../shared/sdk-shortnames.md): e() decodeSequentially, e(desc) decodeElementIndex,
// g(desc, i) decodeStringElement, a(desc, i) decodeIntElement, b(desc, i, ser, old) decodeSerializableElement,
// a(desc, i, ser, old) decodeNullableSerializableElement, a(desc) endStructure. Hands on to the served one.
package sdk.pendo.io.l2;

import kotlinx.serialization.encoding.CompositeDecoder;
import sdk.pendo.io.k2.f;

public final class b {

    /** The served CompositeDecoder that this name hands on to. */
    public final CompositeDecoder decoder;

    public b(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    /** decodeSequentially */
    public boolean e() {
        return decoder.decodeSequentially();
    }

    /** decodeElementIndex */
    public int e(f descriptor) {
        return decoder.decodeElementIndex(descriptor.descriptor);
    }

    /** decodeStringElement */
    public String g(f descriptor, int index) {
        return decoder.decodeStringElement(descriptor.descriptor, index);
    }

    /** decodeIntElement */
    public int a(f descriptor, int index) {
        return decoder.decodeIntElement(descriptor.descriptor, index);
    }

    /** decodeSerializableElement */
    public <T> T b(f descriptor, int index, sdk.pendo.io.i2.b<T> serializer, T previous) {
        return decoder.decodeSerializableElement(descriptor.descriptor, index,
                sdk.pendo.io.i2.b.served(serializer), previous);
    }

    /** decodeNullableSerializableElement */
    public <T> T a(f descriptor, int index, sdk.pendo.io.i2.b<T> serializer, T previous) {
        return decoder.decodeNullableSerializableElement(descriptor.descriptor, index,
                sdk.pendo.io.i2.b.served(serializer), previous);
    }

    /** endStructure */
    public void a(f descriptor) {
        decoder.endStructure(descriptor.descriptor);
    }
}
