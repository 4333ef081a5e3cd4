// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1Sequence under the short name the SDK calls
// (sdk.pendo.io.o3.d0, see ../shared/sdk-shortnames.md): static a(byte[]) is getInstance, m() getObjects,
// whose nested sequences and object identifiers come under their short names (k2, v).
package sdk.pendo.io.o3;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

public class d0 {

    /** The served ASN1Sequence that this name hands on to. */
    public final ASN1Sequence sequence;

    public d0(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** getInstance */
    public static d0 a(byte[] encoded) {
        return new d0(ASN1Sequence.getInstance(encoded));
    }

    /** getObjects */
    public Enumeration<Object> m() {
        Enumeration<?> objects = sequence.getObjects();
        return new Enumeration<Object>() {
            @Override
            public boolean hasMoreElements() {
                return objects.hasMoreElements();
            }

            @Override
            public Object nextElement() {
                Object next = objects.nextElement();
                if (next instanceof ASN1Sequence) {
                    return new k2((ASN1Sequence) next);
                }
                if (next instanceof ASN1ObjectIdentifier) {
                    return new v((ASN1ObjectIdentifier) next);
                }
                return next;
            }
        };
    }
}
