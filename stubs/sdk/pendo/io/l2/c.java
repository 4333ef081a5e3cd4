// Stands in for kotlinx.serialization's encoding.Decoder under the short name the SDK calls (sdk.pendo.io.l2.c,
// see ../shared/sdk-shortnames.md): m() is decodeString, d(descriptor) beginStructure, which gives its
// CompositeDecoder as l2.b. Hands on to the served Decoder.
package sdk.pendo.io.l2;

import kotlinx.serialization.encoding.Decoder;
import sdk.pendo.io.k2.f;

public final class c {

    /** The served Decoder that this name hands on to. */
    public final Decoder decoder;

    public c(Decoder decoder) {
        this.decoder = decoder;
    }

    /** decodeString */
    public String m() {
        return decoder.decodeString();
    }

    /** beginStructure */
    public b d(f descriptor) {
        return new b(decoder.beginStructure(descriptor.descriptor));
    }
}
