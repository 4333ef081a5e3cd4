// Stands in for BouncyCastle's org.bouncycastle.asn1.DLSequence (a guess; DERSequence also fits) under the
// short name the SDK calls (sdk.pendo.io.o3.k2, see ../shared/sdk-shortnames.md): a sequence inside another,
// m() getObjects as its ASN1Sequence has it.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1Sequence;

public final class k2 extends d0 {

    public k2(ASN1Sequence sequence) {
        super(sequence);
    }
}
