// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1EncodableVector under the short name the SDK calls
// (sdk.pendo.io.o3.h, see ../shared/sdk-shortnames.md): new h(capacity), a(primitive) is add.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1EncodableVector;

public final class h {

    /** The served ASN1EncodableVector that this name hands on to. */
    public final ASN1EncodableVector vector;

    public h(int capacity) {
        this.vector = new ASN1EncodableVector(capacity);
    }

    /** add */
    public void a(a0 element) {
        vector.add(element.primitive);
    }
}
