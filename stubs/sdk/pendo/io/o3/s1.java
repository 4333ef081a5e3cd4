// Stands in for BouncyCastle's org.bouncycastle.asn1.DEROctetString under the short name the SDK calls
// (sdk.pendo.io.o3.s1, see ../shared/sdk-shortnames.md): new s1(bytes) over the served octet string.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.DEROctetString;

public final class s1 extends a0 {

    public s1(byte[] octets) {
        super(new DEROctetString(octets));
    }
}
