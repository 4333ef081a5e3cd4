// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1Primitive under the short name the SDK calls
// (sdk.pendo.io.o3.a0, see ../shared/sdk-shortnames.md): holds the served primitive; s1, q and w1 are ones.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1Primitive;

public class a0 {

    /** The served ASN1Primitive that this name hands on to. */
    public final ASN1Primitive primitive;

    public a0(ASN1Primitive primitive) {
        this.primitive = primitive;
    }
}
