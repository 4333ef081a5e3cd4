// Stands in for BouncyCastle's org.bouncycastle.asn1.DERSequence under the short name the SDK calls
// (sdk.pendo.io.o3.w1, see ../shared/sdk-shortnames.md): new w1(vector) over the served sequence.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.DERSequence;

public final class w1 extends a0 {

    public w1(h vector) {
        super(new DERSequence(vector.vector));
    }
}
