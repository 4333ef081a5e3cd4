// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1Integer under the short name the SDK calls
// (sdk.pendo.io.o3.q, see ../shared/sdk-shortnames.md): new q(value) over the served integer.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1Integer;

public final class q extends a0 {

    public q(long value) {
        super(new ASN1Integer(value));
    }
}
